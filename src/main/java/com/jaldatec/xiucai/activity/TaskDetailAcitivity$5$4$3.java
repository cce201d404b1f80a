package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailAcitivity$5$4$3 implements OnClickListener {
    final TaskDetailAcitivity$5$4 this$2;

    TaskDetailAcitivity$5$4$3(TaskDetailAcitivity$5$4 outer) {
        this.this$2 = outer;
    }

    /**
     * This listener is used for any status other than "0". circleid is always "0" here, and the
     * reply goes to the same handler as the cancel-recommend request.
     */
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleid", "0");
        params.put("feedid", this.this$2.val$feedid);
        params.put("type", this.this$2.val$type);
        new ApiRequest(this.this$2.this$1.this$0, "http://api.portal.example/index.php/Main/Circle/pushFeedToHome", params, this.this$2.this$1.this$0.tuijianandler, 0);
        this.this$2.this$1.this$0.dialog.dismiss();
    }
}

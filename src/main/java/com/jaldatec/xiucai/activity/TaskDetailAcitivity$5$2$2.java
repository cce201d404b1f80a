package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailAcitivity$5$2$2 implements OnClickListener {
    final TaskDetailAcitivity$5$2 this$2;

    TaskDetailAcitivity$5$2$2(TaskDetailAcitivity$5$2 outer) {
        this.this$2 = outer;
    }

    /**
     * This listener is attached only when status is "0". It posts type and feedid, sends the reply
     * to tuijianandler, then closes the bottom menu.
     */
    public void onClick(View v) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("type", this.this$2.val$type);
        parames.put("feedid", this.this$2.val$feedid);
        new ApiRequest(this.this$2.this$1.this$0, "http://api.portal.example/index.php/Main/Feed/cancelRecommendFeed", parames, this.this$2.this$1.this$0.tuijianandler, 0);
        this.this$2.this$1.this$0.dialog.dismiss();
    }
}

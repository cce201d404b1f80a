package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailAcitivity$5$2$4$1 implements OnClickListener {
    final TaskDetailAcitivity$5$2$4 this$3;

    TaskDetailAcitivity$5$2$4$1(TaskDetailAcitivity$5$2$4 outer) {
        this.this$3 = outer;
    }

    /**
     * Positive button of the delete confirmation. Only feedid is sent, and the reply goes to
     * delFeedHandler. This closes the confirmation, since the bottom menu is already closed.
     */
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> params = new HashMap<>();
        params.put("feedid", this.this$3.this$2.val$feedid);
        new ApiRequest(this.this$3.this$2.this$1.this$0, "http://api.portal.example/index.php/Main/Feed/delFeed", params, this.this$3.this$2.this$1.this$0.delFeedHandler, 0);
        dialog.dismiss();
    }
}

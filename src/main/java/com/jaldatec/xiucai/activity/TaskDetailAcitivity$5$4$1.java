package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailAcitivity$5$4$1 implements OnClickListener {
    final TaskDetailAcitivity$5$4 this$2;

    TaskDetailAcitivity$5$4$1(TaskDetailAcitivity$5$4 outer) {
        this.this$2 = outer;
    }

    /**
     * The tag was set by the menu builder: "1" when status is "2", otherwise "0". It is sent as
     * flag, and the reply goes to hometoTopHandler with what 0.
     */
    public void onClick(View v) {
        String flag = (String) v.getTag();
        HashMap<String, String> parames = new HashMap<>();
        parames.put("flag", flag);
        parames.put("feedid", this.this$2.val$feedid);
        parames.put("type", this.this$2.val$type);
        new ApiRequest(this.this$2.this$1.this$0, "http://api.portal.example/index.php/Main/Feed/homepageToTop", parames, this.this$2.this$1.this$0.hometoTopHandler, 0);
        this.this$2.this$1.this$0.dialog.dismiss();
    }
}

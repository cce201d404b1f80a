package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailAcitivity$2$2 implements DialogInterface.OnClickListener {
    final TaskDetailAcitivity$2 this$1;
    final Bundle val$bundle;

    TaskDetailAcitivity$2$2( TaskDetailAcitivity$2 this$1,  Bundle bundle) {
        this.this$1 = this$1;
        this.val$bundle = bundle;
    }

    /**
     * Confirm button: sends taskid and the bundle's touuid to acceptComment. The reply goes to
     * cainaFinishHandler.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        HashMap<String, String> params = new HashMap<>();
        params.put("taskid", this.this$1.this$0.taskid);
        params.put("touuid", this.val$bundle.getString("touuid"));
        new ApiRequest(this.this$1.this$0, "http://app.example/index.php/App/Task/acceptComment", params, new TaskDetailAcitivity$1(this.this$1.this$0), 0);
    }
}

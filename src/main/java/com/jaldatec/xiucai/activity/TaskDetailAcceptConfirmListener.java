/*
 * Sends the accept request for the current task and the chosen commenter when the accept prompt is
 * confirmed.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailAcceptConfirmListener implements DialogInterface.OnClickListener {
    final TaskDetailAcceptPromptHandler handler;
    /**
     * The prompt's message data; touuid is read from it only at click time.
     */
    final Bundle bundle;

    TaskDetailAcceptConfirmListener( TaskDetailAcceptPromptHandler handler,  Bundle bundle) {
        this.handler = handler;
        this.bundle = bundle;
    }

    /**
     * Confirm button: sends taskid and the bundle's touuid to acceptComment. The reply goes to
     * cainaFinishHandler.
     */
    public void onClick(DialogInterface dialog, int which) {
        // The prompt closes first, so it is gone whatever the request does.
        dialog.dismiss();
        HashMap<String, String> params = new HashMap<>();
        params.put("taskid", this.handler.activity.taskid);
        params.put("touuid", this.bundle.getString("touuid"));
        // Each click gets a new result handler for the same activity.
        new ApiRequest(this.handler.activity, "https://app.example/index.php/App/Task/acceptComment", params, new TaskDetailAcceptResultHandler(this.handler.activity), 0);
    }
}

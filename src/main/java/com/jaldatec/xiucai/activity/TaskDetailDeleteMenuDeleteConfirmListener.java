/*
 * Confirm-dialog listener that deletes a feed. On click it sends the enclosing menu's feedid to
 * the delFeed endpoint, with the reply going to the activity's delFeedHandler, and then dismisses
 * the dialog.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailDeleteMenuDeleteConfirmListener implements OnClickListener {
    final TaskDetailDeleteMenuDeleteClickListener deleteListener;

    TaskDetailDeleteMenuDeleteConfirmListener(TaskDetailDeleteMenuDeleteClickListener outer) {
        this.deleteListener = outer;
    }

    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> params = new HashMap<>();
        params.put("feedid", this.deleteListener.menu.feedid);
        // The request is started and the dialog closed without waiting; delFeedHandler alone deals
        // with the outcome.
        new ApiRequest(this.deleteListener.menu.handler.activity, "https://api.portal.example/index.php/Main/Feed/delFeed", params, this.deleteListener.menu.handler.activity.delFeedHandler, 0);
        dialog.dismiss();
    }
}

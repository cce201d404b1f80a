/*
 * Recommend button of the full menu, used for any status other than "0". It builds an ApiRequest
 * with circleid "0" plus the menu's feedid and type, hands the activity's tuijianandler as the
 * reply handler, then closes the menu dialog.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailFullMenuPushHomeClickListener implements OnClickListener {
    final TaskDetailFullMenuClickListener menu;

    TaskDetailFullMenuPushHomeClickListener(TaskDetailFullMenuClickListener outer) {
        this.menu = outer;
    }

    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleid", "0");
        params.put("feedid", this.menu.feedid);
        params.put("type", this.menu.type);
        new ApiRequest(this.menu.handler.activity, "https://api.portal.example/index.php/Main/Circle/pushFeedToHome", params, this.menu.handler.activity.tuijianandler, 0);
        // The dismissal runs as soon as the ApiRequest constructor returns. The request object
        // itself is not kept.
        this.menu.handler.activity.dialog.dismiss();
    }
}

/*
 * Asks the server to cancel the feed's recommendation, sending only its type and feed id. The
 * reply goes to tuijianandler, the same handler that receives the push-home reply, so that handler
 * serves both results.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailPromoteMenuUnrecommendClickListener implements OnClickListener {
    final TaskDetailPromoteMenuClickListener menu;

    TaskDetailPromoteMenuUnrecommendClickListener(TaskDetailPromoteMenuClickListener outer) {
        this.menu = outer;
    }

    public void onClick(View v) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("type", this.menu.type);
        parames.put("feedid", this.menu.feedid);
        new ApiRequest(this.menu.handler.activity, "https://api.portal.example/index.php/Main/Feed/cancelRecommendFeed", parames, this.menu.handler.activity.tuijianandler, 0);
        this.menu.handler.activity.dialog.dismiss();
    }
}

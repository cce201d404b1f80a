/*
 * Pins or unpins a feed on the home page from the full menu. The clicked view's tag supplies the
 * flag, and the menu supplies the feedid and type. The reply goes to the activity's
 * hometoTopHandler, and the activity's dialog is closed at once.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class TaskDetailFullMenuPinClickListener implements OnClickListener {
    final TaskDetailFullMenuClickListener menu;

    TaskDetailFullMenuPinClickListener(TaskDetailFullMenuClickListener outer) {
        this.menu = outer;
    }

    public void onClick(View v) {
        // The view's tag must be a String, or this cast throws ClassCastException.
        String flag = (String) v.getTag();
        HashMap<String, String> parames = new HashMap<>();
        parames.put("flag", flag);
        parames.put("feedid", this.menu.feedid);
        parames.put("type", this.menu.type);
        new ApiRequest(this.menu.handler.activity, "https://api.portal.example/index.php/Main/Feed/homepageToTop", parames, this.menu.handler.activity.hometoTopHandler, 0);
        this.menu.handler.activity.dialog.dismiss();
    }
}

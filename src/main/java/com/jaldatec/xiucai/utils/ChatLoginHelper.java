/*
 * Logs in to the chat server with credentials stored in the application and, after a successful
 * login, requests the user's level from the API. The activity passed to login2 is kept for the
 * callback and for the level request. The reply goes to a UserLevelHandler bound to this helper.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

public class ChatLoginHelper {
    Activity activity;
    //新建Handler
    private Handler handler = new UserLevelHandler(this);

    public void login2(Activity activity) {
        String uuid = RrpApplication.getInstance().getUuid();
        this.activity = activity;

        // No login happens when the uuid is null or "0", or when either stored credential is
        // empty.
        if (uuid != null && !uuid.equals("0")) {
            String username = RrpApplication.getInstance().getHxUsername();
            String password = RrpApplication.getInstance().getHxPassword();

            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                try {
                    EMChatManager.getInstance().login(username, password, new ChatLoginCallback(this, username, password, activity));
                } catch (Exception e) {
                }
            }
        }
    }

    final void requestUserLevel() {
        HashMap<String, String> params = new HashMap<>();
        params.put("touuid", RrpApplication.getInstance().getUuid());
        // Uses the activity stored by login2, so login2 must have run first.
        new ApiRequest(activity, "https://app.example/index.php/Xiucai/Profile/getUserLevel", params, handler, 0);
    }
}

/*
 * Handles a successful chat-server login. It loads stored conversations, saves the credentials in
 * the application, and turns the server's contact names into bare User objects. Those objects are
 * cached in memory and written to the contact database, and then the helper is asked to fetch the
 * user's level. Progress and error events do nothing.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.jaldatec.xiucai.account.store.ContactDao;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChatLoginCallback implements EMCallBack {
    final ChatLoginHelper helper;
    final String username;
    final String password;
    final Activity activity;

    ChatLoginCallback(ChatLoginHelper helper, String username, String password, Activity activity) {
        this.helper =helper;
        this.username = username;
        this.password = password;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // 登陆成功，保存用户名密码
        EMChatManager.getInstance().loadAllConversations();
        RrpApplication.getInstance().setHxUsername(username);
        RrpApplication.getInstance().savePassword(password);
        // 获取好友列表
        List<String> usernames = null;
        try {
            // 获取好友环信名字
            usernames = EMChatManager.getInstance().getContactUserNames();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, User> userlist = new HashMap<String, User>();
        if (usernames != null && usernames.size() > 0) {
            for (String hxName : usernames) {
                User user = new User();
                user.setUsername(hxName);
                // Each User carries only its chat name; duplicate names collapse into one map
                // entry.
                userlist.put(hxName, user);
            }
        }

        // 存入内存
        RrpApplication.getInstance().setUserCache(userlist);
        // 存入db
        ContactDao dao = new ContactDao(activity);
        List<User> uses = new ArrayList<User>(
                userlist.values());
        if (uses != null && uses.size() > 0) {
            dao.saveUsers(uses);
        }
        // Chains to the level request, whose reply is handled by the helper's UserLevelHandler.
        helper.requestUserLevel();
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {

    }
}

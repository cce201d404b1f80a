/*
 * Supplies the text, title and small icon the chat library uses for new-message notifications. For
 * a single message it looks up the sender's contact name and stores it in the application's
 * chatUserName, which NotificationClickListener later passes to the chat screen.
 */
package com.jaldatec.xiucai.application;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.account.store.ContactDao;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.HashMap;

class MessageNotifyListener implements OnMessageNotifyListener {
    final RrpApplication app;

    MessageNotifyListener(RrpApplication app) {
        this.app = app;
    }

    @Override
    public String onNewMessageNotify(EMMessage message) {
        ContactDao contactDao = new ContactDao(RrpApplication.instance);
        // Contacts are looked up by the sender's chat account id; the returned username is the
        // display name used in the text below.
        HashMap<String, String> map = contactDao.getContactByHxname(message.getFrom());
        app.chatUserName = map.get("username");
        if (CommonUtils.isEmpty(app.chatUserName)) {
            return "你的好友发来了一条消息哦";
        } else {
            return "你的好友" + app.chatUserName + "发来了一条消息哦";
        }
    }

    @Override
    public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
        // Summary text for several messages: 3 senders and 7 messages read as 3个好友，发来了7条消息.
        return fromUsersNum + "个好友，发来了" + messageNum + "条消息";
    }

    @Override
    public String onSetNotificationTitle(EMMessage message) {
        //修改标题
        return app.getResources().getString(R.string.app_name);
    }

    @Override
    public int onSetSmallIcon(EMMessage message) {
        //设置小图标
        return 0;
    }
}

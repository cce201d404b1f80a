/*
 * Builds the Intent opened when a chat notification is tapped. The sender id is compared with
 * "xiucai" plus each configured service number in turn: tip, feed comment, at, then order remind.
 * The first match picks its activity. Any other sender opens ChatActivity with extras for a
 * one-to-one or group chat.
 */
package com.jaldatec.xiucai.application;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.jaldatec.xiucai.activity.AtMeActivity;
import com.jaldatec.xiucai.activity.ChatActivity;
import com.jaldatec.xiucai.activity.FeedCommentsListActivity;
import com.jaldatec.xiucai.activity.FeedPraiseActivity;
import com.jaldatec.xiucai.activity.OrderSecretaryActivity;

class NotificationClickListener implements OnNotificationClickListener {
    final RrpApplication app;

    NotificationClickListener(RrpApplication app) {
        this.app = app;
    }

    @Override
    public Intent onNotificationClick(EMMessage message) {
        Intent intent = new Intent();
        // Service numbers come from the application's config-backed getters; an unset number makes
        // the compared id "xiucainull" by string concatenation.
        if (message.getFrom().equals("xiucai" + RrpApplication.getInstance().getTipServiceNo())) {
            intent.setClass(RrpApplication.appContext, FeedPraiseActivity.class);
        } else if (message.getFrom().equals("xiucai" + RrpApplication.getInstance().getFeedCommentNo())) {
            intent.setClass(RrpApplication.appContext, FeedCommentsListActivity.class);
        } else if (message.getFrom().equals("xiucai" + RrpApplication.getInstance().getAtServiceNo())) {
            intent.setClass(RrpApplication.appContext, AtMeActivity.class);
        } else if (message.getFrom().equals("xiucai" + RrpApplication.getInstance().getOrderRemind())) {
            intent.setClass(RrpApplication.appContext, OrderSecretaryActivity.class);
            intent.putExtra("username", message.getFrom());
        } else {
            // For a single chat the sender is the peer and chatType is 1; otherwise the message's
            // recipient is the group id and chatType is 2.
            intent.setClass(RrpApplication.appContext, ChatActivity.class);
            // 点击notification bar进入聊天页面
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                intent.putExtra("userId", message.getFrom());
                intent.putExtra("chatType", 1);
                // The name is whatever MessageNotifyListener last stored on the application, not a
                // fresh lookup for this message.
                intent.putExtra("userName", app.chatUserName);
            } else {
                intent.putExtra("groupId", message.getTo());
                intent.putExtra("chatType", 2);
            }
        }
        return intent;
    }
}

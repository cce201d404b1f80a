/*
 * Opens the detail screen that matches a message-comment entry when its row is tapped, starting
 * the activity through the adapter's context field. Nothing happens when the entry's feedid is
 * empty. The entry's type string picks the target screen. Every branch except the web view passes
 * the constructor's id, not the entry's own fields.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.activity.WebViewActivity;
import com.jaldatec.xiucai.bean.MessageCommetsBean;

class CommentClickListener implements View.OnClickListener {
    /**
     * Id sent as the extra for type "6", type "7" and the fallback feed-detail screen.
     */
    final String commentId;
    final RewardListAdapter context;
    final MessageCommetsBean.MesCommentList news;

    CommentClickListener(RewardListAdapter adapter, MessageCommetsBean.MesCommentList mesCommentList, String str) {
        this.context = adapter;
        this.news = mesCommentList;
        this.commentId = str;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.news.feedid)) {
            if ("6".equals(this.news.type)) {
                Intent intent = new Intent(this.context.context, TeeDetailAcitivity.class);
                intent.putExtra("xtfeedid", this.commentId);
                this.context.context.startActivity(intent);
            } else if ("7".equals(this.news.type)) {
                Intent it = new Intent();
                it.putExtra("taskid", this.commentId);
                it.setClass(this.context.context, TaskDetailAcitivity.class);
                this.context.context.startActivity(it);
            } else if ("8".equals(this.news.type) && !TextUtils.isEmpty(this.news.jumpurl)) {
                Intent intent2 = new Intent();
                intent2.putExtra("feedid", this.news.feedid);
                intent2.putExtra("touuid", this.news.uuid);
                intent2.putExtra("url", this.news.jumpurl);
                intent2.putExtra("title", this.news.posttitle);
                intent2.putExtra("content", this.news.content);
                intent2.setClass(this.context.context, WebViewActivity.class);
                this.context.context.startActivity(intent2);
            } else {
                Intent intent3 = new Intent(this.context.context, FeedDetailAcitivity.class);
                intent3.putExtra("feedid", this.commentId);
                this.context.context.startActivity(intent3);
            }
        }
    }
}

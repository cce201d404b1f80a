/*
 * Opens the post that a comment refers to when its text is clicked, choosing the screen from the
 * comment's type, and does nothing when the feed id is empty. Type "1" opens the feed detail with
 * a "feedid" extra, and type "2" opens the other detail screen with "xtfeedid". Type "4" opens a
 * web view only when the comment has a jump url; any other type is ignored.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.activity.WebViewActivity;
import com.jaldatec.xiucai.bean.MessageCommetsBean;

class CommentTypeClickListener implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final MessageCommetsBean.MesCommentList comment;
    final String feedId;
    final String type;

    CommentTypeClickListener(CommentAdapter3 adapter,String feedId, String type, MessageCommetsBean.MesCommentList message) {
        this.adapter = adapter;
        this.feedId = feedId;
        this.type = type;
        this.comment = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (!TextUtils.isEmpty(feedId)) {
            if ("1".equals(type)) {
                intent = new Intent(adapter.context, FeedDetailAcitivity.class);
                intent.putExtra("feedid", feedId);
                adapter.context.startActivity(intent);
            } else if ("2".equals(type)) {
                intent = new Intent(adapter.context, TeeDetailAcitivity.class);
                intent.putExtra("xtfeedid", feedId);
                adapter.context.startActivity(intent);
            } else if ("4".equals(type) && !TextUtils.isEmpty(comment.jumpurl)) {
                // The web view gets the comment's feed id, author uuid, url, post title and text.
                // comment.feedid holds the same value as feedId, because the adapter passes
                // message.feedid for both.
                intent = new Intent();
                intent.putExtra("feedid", comment.feedid);
                intent.putExtra("touuid", comment.uuid);
                intent.putExtra("url", comment.jumpurl);
                intent.putExtra("title", comment.posttitle);
                intent.putExtra("content", comment.content);
                intent.setClass(adapter.context, WebViewActivity.class);
                adapter.context.startActivity(intent);
            }
        }
    }
}

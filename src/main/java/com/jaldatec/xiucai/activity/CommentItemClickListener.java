/*
 * Handles a tap on a comment row. It records which comment is being replied to, fills the comment
 * input with a reply prefix and that commenter's name, and then opens the input through
 * showComment.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final FeedDetailAcitivity activity;

    CommentItemClickListener(FeedDetailAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The first two list positions are headers, not comments
        if (position > 1 && activity.commentlist != null && activity.commentlist.size() > 0) {
            // Subtracting 2 turns a list position into a commentlist index, so position 2 maps to
            // index 0.
            activity.commentTouuid = activity.commentlist.get((position - 2)).uuid;
            activity.username = "回复" + activity.commentlist.get((position - 2)).username;
            activity.et_comment_dialog.setText(activity.username + " ");
            activity.showComment();
        }
    }
}

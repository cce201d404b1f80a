/*
 * Turns a tap on a comment row into a reply. It copies that comment's author uuid and a reply
 * prefix into the detail activity, pre-fills the comment box, and opens the comment input.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import android.widget.AdapterView;

class TeeDetailCommentItemClickListener implements AdapterView.OnItemClickListener {
    final TeeDetailAcitivity activity;

    TeeDetailCommentItemClickListener(TeeDetailAcitivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are ignored. So is any tap while no comments are loaded.
        if(position > 1 && this.activity.commentlist != null && this.activity.commentlist.size() > 0) {
            // 列表前面有头部占位，position 需减 2 才对应评论下标
            this.activity.commentTouuid = this.activity.commentlist.get(position-2).uuid;
            this.activity.username = "回复" + this.activity.commentlist.get(position-2).username;
            this.activity.et_comment_dialog.setText(this.activity.username + " ");
            this.activity.showComment();
        }

    }
}

/*
 * When the avatar is tapped, opens UserInfoActivity for the comment's author, passing comment.uuid
 * as "touuid". The new screen slides in with the push_left animations. It does no login check.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.TalkBean.CommentBean;

class CommentUserClickListener implements View.OnClickListener {

    final CommentBean comment;
    final CommentAdapter2 owner;

    CommentUserClickListener(final CommentAdapter2 owner, final CommentBean comment) {
        super();
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent();
        intent.setClass(this.owner.activity, UserInfoActivity.class);
        intent.putExtra("touuid", this.comment.uuid);
        this.owner.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity directly to apply to that
        // transition.
        this.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}

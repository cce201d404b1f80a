package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of FriendInviteAdapter; container also holds checkIcon under a tag key.
 */
class FriendViewHolder {
    ImageView avatar;                 // 头像
    TextView nameText;                // 名字
    ImageView checkIcon;              // 选中图标
    RelativeLayout container;
    final FriendInviteAdapter adapter;

    FriendViewHolder(FriendInviteAdapter friendInviteAdapter) {
        this.adapter = friendInviteAdapter;
    }
}

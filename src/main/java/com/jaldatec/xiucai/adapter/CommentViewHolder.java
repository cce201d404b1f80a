/*
 * Caches the child views of one comment row, stored as the row's tag, so CommentAdapter.getView
 * can rebind a recycled row without repeated findViewById calls.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder {

	// 头像
	ImageView avatar;
	// 昵称
	TextView nameText;
	TextView contentText;
	TextView timeText;
	// 等级
	TextView levelText;
	// 性别
	ImageView genderIcon;
	// 认证
	ImageView verifiedIcon;
	LinearLayout imageContainer;
	RelativeLayout voiceLayout;
	ImageView voiceIcon;
	TextView voiceLengthText;
	final CommentAdapter adapter;

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}

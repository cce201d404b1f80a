/*
 * Caches the avatar, name and sex-icon views of one followed-person row, kept as the row's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FocusViewHolder2 {
	ImageView avatarView;
	TextView nameView;
	ImageView sexIcon;
	final FocusListAdapter adapter;

	FocusViewHolder2(FocusListAdapter adapter) {
		this.adapter = adapter;
	}
}

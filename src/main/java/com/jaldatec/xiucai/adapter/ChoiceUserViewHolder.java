/*
 * Holds the text and image views of one user row together with its adapter, so they are looked up
 * once per inflated row.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one choice_user_list_item row.
 */
class ChoiceUserViewHolder {
	TextView descText;
	TextView nameText;
	ImageView sexImage;
	ImageView userIcon;
	ImageView followImage;
	final UserChoiceAdapter adapter;

	ChoiceUserViewHolder(UserChoiceAdapter adapter) {
		this.adapter = adapter;
	}
}

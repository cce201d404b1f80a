/*
 * Holds the two image views and two text views of one list row, tied to its owning
 * CircleListAdapter.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListViewHolder {
	ImageView iconImage;
	ImageView avatarImage;
	TextView nameText;
	TextView descText;
	final CircleListAdapter owner;

	ListViewHolder(CircleListAdapter owner) {
		this.owner = owner;
	}
}

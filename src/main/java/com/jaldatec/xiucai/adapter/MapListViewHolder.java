package com.jaldatec.xiucai.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches the views of one map_item row; it is stored as the row's tag.
 */
class MapListViewHolder {
	TextView nameView;
	TextView telView;
	TextView addressView;
	CheckBox checkBox;
	TextView actionView;
	final MapListAdapter adapter;

	MapListViewHolder(MapListAdapter adapter) {
		this.adapter = adapter;
	}
}

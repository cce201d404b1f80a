/*
 * Plain holder for the views of a list row: avatar, title, subtitle, count, price, date, container
 * and divider.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ListItemHolder {
	ImageView avatarView;
	TextView titleView;
	TextView subtitleView;
	TextView countView;
	TextView priceView;
	TextView dateView;
	LinearLayout containerLayout;
	View dividerView;
}

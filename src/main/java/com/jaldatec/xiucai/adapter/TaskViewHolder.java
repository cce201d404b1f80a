/*
 * Plain view references for one task row, looked up once when TaskMessageAdapter inflates the row
 * and then read back from its tag on later binds.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

 class TaskViewHolder {
	final TaskMessageAdapter adapter;

	 TaskViewHolder(TaskMessageAdapter taskmessageadapter) {
		super();
		adapter = taskmessageadapter;
	}

	ImageView avatar;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	LinearLayout imagesLayout;

	TextView extraView;
	ImageView extraIcon;

	RelativeLayout cardLayout;
	TextView taskTitle;
	ImageView taskImage;

	ImageView verifiedIcon;
	ImageView sexIcon;
	RelativeLayout commentLayout;
}

/*
 * List adapter with two sections, recently contacted people and then followed people, each under a
 * header row. With R recent entries, position 0 is a header, 1..R are recent entries, R+1 is the
 * second header, and the rest are followed entries. getItem and getView share this position
 * mapping. Headers are inflated anew on every call, while an item row reuses a convertView only
 * when it is a RelativeLayout, whose tag is then taken as a FocusViewHolder2.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FocusBean;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class FocusListAdapter extends BaseAdapter {

	private ArrayList<FocusBean.Focus> recentList = new ArrayList<FocusBean.Focus>();
	private ArrayList<FocusBean.Focus> followList = new ArrayList<FocusBean.Focus>();
	private Context context;

	/**
	 * Both lists stay empty, so getCount returns 2, just the headers. The context stays null.
	 */
	public FocusListAdapter() {

	}

	/**
	 * Both lists are kept by reference, not copied, so the caller's later changes show once the
	 * list is refreshed.
	 */
	public FocusListAdapter(Context context,
			ArrayList<FocusBean.Focus> recentList,
			ArrayList<FocusBean.Focus> followList) {
		this.context = context;
		this.recentList = recentList;
		this.followList = followList;
	}

	// two section headers plus both lists
	@Override
	public int getCount() {
		return this.recentList.size() + this.followList.size() + 2;
	}

	public Object getItem(int position) {
		// With 2 recent and 3 followed, getCount is 7. Positions 0 and 3 are headers and return
		// null, 1-2 map to recent 0-1, and 4-6 map to followed 0-2, for example 4 - 1 - 2 - 1 = 0.
		if (position == 0 || position == 1 + this.recentList.size()) {
			return null;
		} else if (position <= this.recentList.size()) {
			return recentList.get(position - 1);
		} else {
			return followList.get(position - 1 - this.recentList.size() - 1);
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The header ignores convertView and is inflated fresh each time.
			convertView = View.inflate(context, R.layout.focus_title, null);
			TextView titleView = (TextView) convertView
					.findViewById(R.id.title_text);
			titleView.setText("最近联系的人");
			View dividerView = convertView
					.findViewById(R.id.title_divider_bottom);
			RelativeLayout titleLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_title);
			// The recent-contacts header is hidden when that list is empty.
			if (this.recentList.size() > 0) {
				titleLayout.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
			} else {
				titleLayout.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
			}
		} else if (position == 1 + this.recentList.size()) {
			convertView = View.inflate(context, R.layout.focus_title, null);
			TextView titleView = (TextView) convertView
					.findViewById(R.id.title_text);
			View dividerView = convertView
					.findViewById(R.id.title_divider_bottom);
			RelativeLayout titleLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_title);
			titleView.setText("关注的人");
			// This header's visibility also depends on the recent list, so with no recent contacts
			// both headers are hidden.
			if (this.recentList.size() > 0) {
				titleLayout.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
			} else {
				titleLayout.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
			}
		} else {
			FocusBean.Focus focus;
			if (position <= this.recentList.size()) {
				focus = this.recentList.get(position - 1);
			} else {
				focus = this.followList.get(position - 1
						- this.recentList.size() - 1);
			}
			FocusViewHolder2 holder;
			// A header view passed back for reuse would have no holder tag, so only RelativeLayout
			// views are reused here.
			if (convertView == null || !(convertView instanceof RelativeLayout)) {
				convertView = View.inflate(context, R.layout.focus_item, null);
				holder = new FocusViewHolder2(this);
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.avatar_image);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_fans_name);
				holder.sexIcon = (ImageView) convertView
						.findViewById(R.id.sex_icon);
				convertView.setTag(holder);
			} else {
				holder = (FocusViewHolder2) convertView.getTag();
			}
			holder.nameView.setText(focus.username);
			ImageLoader.getInstance().loadCircleUrl(context, holder.avatarView,
					focus.imgurl);
			// Same sex-code mapping as the chat cards. Any other code keeps the recycled row's
			// icon.
			switch (focus.sex) {
			case "0":
				holder.sexIcon.setBackgroundResource(R.drawable.sex3);
				break;
			case "1":
				holder.sexIcon.setBackgroundResource(R.drawable.addme);
				break;
			case "2":
				holder.sexIcon.setBackgroundResource(R.drawable.sex5);
				break;
			case "3":
				holder.sexIcon.setBackgroundResource(R.drawable.addme1);
				break;
			}
		}
		return convertView;
	}
}

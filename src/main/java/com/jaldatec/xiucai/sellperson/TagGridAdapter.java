/*
 * Shows tag beans as a grid of bordered labels, and its static tagView also builds
 * SelectedTagGridAdapter's cells. setItems copies the caller's list but does not notify, so the
 * caller must call notifyDataSetChanged afterwards; clear notifies by itself.
 */
package com.jaldatec.xiucai.sellperson;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldatec.xiucai.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggested skill tags (popular or linked), one bordered label each.
 */
public class TagGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<TagBean.TAGS> items = new ArrayList<TagBean.TAGS>();

	public TagGridAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<TagBean.TAGS> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return tagView(context, convertView, items.get(position).tagname, 0xFF666666);
	}

	/** A rounded, bordered label, reusing convertView when it is one. */
	static TextView tagView(Context context, View convertView, String text, int color) {
		// Every property is set again on reuse, so a recycled cell from either adapter takes on
		// the new text and colour.
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// 6dp in whole pixels; for example, density 2 gives 12px padding, a 2px stroke and a 24px
		// corner radius.
		int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine();
		tv.setTextSize(14);
		tv.setTextColor(color);
		GradientDrawable border = new GradientDrawable();
		border.setColor(Color.WHITE);
		// The floor of 1 keeps the border visible: at density 0.75, pad is 4 and 4/6 is 0, so the
		// stroke is 1px.
		border.setStroke(Math.max(1, pad / 6), color);
		border.setCornerRadius(pad * 2);
		tv.setBackground(border);
		tv.setText(text);
		return tv;
	}
}

/*
 * Grid adapter for one page of the emoji panel. Each string item is a drawable name that is
 * resolved at runtime and shown in a row_expression cell, reusing a recycled cell when one is
 * passed.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.jaldatec.xiucai.R;

import java.util.List;

/**
 * 表情栏一页的格子：每项是表情图片的名字（ee_1 … 或 delete_expression），显示同名 drawable。
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		String filename = getItem(position);
		// getIdentifier returns 0 when this package has no drawable with that name.
		int resId = getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName());
		imageView.setImageResource(resId);
		return convertView;
	}
}

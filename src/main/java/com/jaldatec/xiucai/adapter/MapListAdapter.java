/*
 * List adapter over rows given as string maps, showing each row's name, phone and address. The
 * mode string picks the row's control: "order" shows a checkbox whose state comes from the map's
 * "checkbox" value, and any other mode shows an action text instead. The keys read are username,
 * tel, address, region and checkbox.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MapListAdapter extends BaseAdapter {

	/**
	 * Kept by reference from the constructor, so the caller's changes show after a refresh.
	 */
	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private LayoutInflater inflater;
	private Context context;
	private String mode;

	public MapListAdapter(ArrayList<HashMap<String, String>> items,
			Context context, String mode) {
		this.items = items;
		this.context = context;
		this.mode = mode;
		this.inflater = LayoutInflater.from(context);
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
	public View getView(int position, View converView, ViewGroup parent) {
		// A holder is made on every call. On reuse it is replaced by the one stored in the tag.
		MapListViewHolder holder = new MapListViewHolder(this);
		if (converView == null) {
			converView = inflater.inflate(R.layout.map_item, null);
			holder.nameView = (TextView) converView
					.findViewById(R.id.text_card_name);
			holder.telView = (TextView) converView
					.findViewById(R.id.profile_signture);
			holder.addressView = (TextView) converView
					.findViewById(R.id.profile_sex);
			holder.checkBox = (CheckBox) converView
					.findViewById(R.id.avatar_image_check_select);
			holder.actionView = (TextView) converView
					.findViewById(R.id.profile_add);
			converView.setTag(holder);
		} else {
			holder = (MapListViewHolder) converView.getTag();
		}
		HashMap<String, String> map = items.get(position);
		if ("order".equals(mode)) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the action view's space in the layout, while GONE below removes the
			// checkbox's space.
			holder.actionView.setVisibility(View.INVISIBLE);
			// Only the exact value "unselected" unchecks the box. A missing key, which gives null,
			// or any other value checks it.
			String checkbox = map.get("checkbox");
			if ("unselected".equals(checkbox)) {
				holder.checkBox.setChecked(false);
			} else {
				holder.checkBox.setChecked(true);
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.actionView.setVisibility(View.VISIBLE);
		}
		String name = map.get("username");
		// Empty values are set to "" so a recycled row does not show the previous row's text.
		if (CommonUtils.isNotEmpty(name)) {
			holder.nameView.setText(name);
		} else {
			holder.nameView.setText("");
		}
		String tel = map.get("tel");
		if (CommonUtils.isNotEmpty(tel)) {
			holder.telView.setText(tel);
		} else {
			holder.telView.setText("");
		}
		String addressString = map.get("address");
		String addressString2 = map.get("region");

		// The region and address are joined with no separator, so "A" and "B" show as "AB". A
		// missing region or address is left out, and the other part is still shown.
		if (CommonUtils.isNotEmpty(addressString2)) {
			holder.addressView.setText(addressString2
					+ (CommonUtils.isNotEmpty(addressString) ? addressString : ""));
		} else {
			holder.addressView.setText(CommonUtils.isNotEmpty(addressString) ? addressString : "");
		}
		return converView;
	}
}

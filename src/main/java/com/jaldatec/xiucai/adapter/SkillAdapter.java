/*
 * Feeds a list view with skills from the constructor list. Each row shows the skill name after a
 * fixed label and the price followed by a fixed unit. A row is inflated only when no recycled view
 * is offered, and its two text views are kept in a SkillHolder tag.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.SaleSkillBean;

import java.util.ArrayList;

public class SkillAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<SaleSkillBean.SkillList> skills;
	private boolean checkable;

	public SkillAdapter(Activity activity, ArrayList<SaleSkillBean.SkillList> skills, boolean checkable) {
		this.activity = activity;
		this.skills = skills;
		this.checkable = checkable;
	}

	@Override
	public int getCount() {
		return skills.size();
	}

	@Override
	public Object getItem(int position) {
		return skills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkillHolder holder = null;
		if (convertView == null) {
			holder = new SkillHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_skill_cate, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.intouch_skill_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.intouch_skill_money);

			convertView.setTag(holder);
		} else {
			holder = (SkillHolder) convertView.getTag();
		}

		SaleSkillBean.SkillList skill = skills.get(position);
		// The label and unit are added on every bind by string concatenation, so a null name or
		// price shows as the text "null" between them.
		holder.nameView.setText("名称：" + skill.skillname);
		holder.priceView.setText(skill.price + "元");
		return convertView;
	}

}

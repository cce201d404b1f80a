/*
 * Opens the skill list screen for the tapped skill in MineFeedFragment's skill grid, passing its
 * skillid; a tap on a null item or one without a skillid does nothing.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.FeedSkillListActivity;
import com.jaldatec.xiucai.bean.TalentDetailBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class SkillItemClickListener implements AdapterView.OnItemClickListener {
	final MineFeedFragment fragment;

	SkillItemClickListener(MineFeedFragment minefeedfragment) {
		fragment = minefeedfragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Read from the adapter, so the index matches whichever list, collapsed or full, is shown
		// at that moment.
		TalentDetailBean.Skilllist skill = (TalentDetailBean.Skilllist) fragment.skillAdapter
				.getItem(i);
		if (skill != null && CommonUtils.isNotEmpty(skill.skillid))
			fragment.startActivity((new Intent(fragment.getActivity(), FeedSkillListActivity.class))
					.putExtra("skillid", skill.skillid));
	}
}

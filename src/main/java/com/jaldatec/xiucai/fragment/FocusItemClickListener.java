/*
 * Opens the profile screen of a tapped user in the focus list, but only when a network is
 * available, the login check passes and the tapped item is not null; the item's uuid is passed to
 * UserInfoActivity as the touuid extra.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.FocusBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

class FocusItemClickListener implements AdapterView.OnItemClickListener {
	final FocusFragment fragment;   
	
	FocusItemClickListener(FocusFragment instance) {
		fragment = instance;		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if (CommonUtils.isNetworkUnavailable(fragment.getActivity())) {
			CommonUtils.showToast(fragment.getActivity(), "网络未连接，请检查您的网络");
		} else {
			if (LoginChecker.checkLogin(fragment.getActivity())) {
				Intent i = new Intent();				
				// The adapter's items must be FocusBean.Focus, and a null item starts nothing.
				FocusBean.Focus focus = (FocusBean.Focus) parent.getAdapter().getItem(position);

				if(focus != null){
					i.putExtra("touuid", focus.uuid);
				    i.setClass(fragment.getActivity(), UserInfoActivity.class);
				    fragment.startActivity(i);
				}
			}
		}
	}
}

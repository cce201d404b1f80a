/*
 * Opens a user's profile when a row in FansListFragment's list is tapped. When offline it only
 * shows a fixed toast, and otherwise it goes on only if LoginChecker.checkLogin returns true.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.MyFansInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

class FansItemClickListener implements AdapterView.OnItemClickListener {
	final FansListFragment fragment;

	FansItemClickListener(FansListFragment fansListFragment) {
		this.fragment = fansListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (CommonUtils.isNetworkUnavailable(this.fragment.getActivity())) {
			CommonUtils.showToast(
					this.fragment.getActivity(),
					"\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
		} else if (LoginChecker.checkLogin(this.fragment.getActivity())) {
			Intent intent = new Intent();
			// The item is read from the list's own adapter at the tapped position, and a null item
			// starts no screen.
			MyFansInfo.Fans fans = (MyFansInfo.Fans) parent
					.getAdapter().getItem(position);
			if (fans != null) {
				// The tapped user's uuid goes to UserInfoActivity as touuid.
				intent.putExtra("touuid", fans.uuid);
				intent.setClass(this.fragment.getActivity(),
						UserInfoActivity.class);
				this.fragment.startActivity(intent);
			}
		}
	}
}

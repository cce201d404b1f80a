/*
 * Applies replies for FocusFragment's list and drives its empty and error states through
 * stateHelper, which is hidden first for every message. For what 0 with a body that parses, a "0"
 * result clears the list when lastId was empty, adds the page and stores the next lastId. A body
 * that does not parse shows the connection error with a retry action, and any other what code
 * shows the same error.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FocusBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class FocusHandler extends Handler {
	final FocusFragment owner;

	FocusHandler(FocusFragment focusFragment) {
		this.owner = focusFragment;
	}

	@Override
	public void handleMessage(Message message) {
		this.owner.stateHelper.hide();
		String str = (String)message.obj;
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// Under what 0, an empty body changes nothing beyond hiding the state helper.
			if (CommonUtils.isNotEmpty(str)) {
				FocusBean focusBean = CommonUtils.parseJson(str, FocusBean.class);
				if (focusBean != null) {
					String result = focusBean.result;
					if (CommonUtils.isNotEmpty(result) && (result.equals("0"))) {
						if (CommonUtils.isEmpty(this.owner.lastId)) {
							this.owner.focusList.clear();
						}
						if (focusBean.data.list != null) {
							this.owner.focusList.addAll(focusBean.data.list);
							// Load-more is enabled only for a full page of 10 or more; a page of
							// 7, for example, disables it.
							if (focusBean.data.list.size() >= 10)
								this.owner.listView.setPullLoadEnable(true);
							else
								this.owner.listView.setPullLoadEnable(false);
						}
						this.owner.adapter.setList(this.owner.focusList);
						this.owner.adapter.notifyDataSetChanged();
						// lastId is updated after the list, so the clear check above used the
						// previous cursor.
						this.owner.lastId = focusBean.data.lastid;
					}
					this.owner.listView.stopRefresh();
					this.owner.listView.stopLoadMore();
					// isAdded guards getResources, which needs an attached fragment; the empty
					// message appears only when nothing has loaded.
					if (this.owner.focusList.size() == 0 && this.owner.isAdded()) {
						this.owner.stateHelper.showMessage(R.drawable.null_tixing, this.owner.getResources().getString(R.string.null_guanzhu2));
					}
				} else {
					this.owner.listView.stopRefresh();
					this.owner.listView.stopLoadMore();
					// When the fragment is detached, an empty string stands for the message so
					// resources are never read.
					this.owner.stateHelper.showMessageWithAction(R.drawable.null_zhuyi, this.owner.isAdded() ? this.owner.getResources()
							.getString(R.string.null_connection) : "", new RefreshClickListener2(this));
				}
			}
			break;
		default:
			this.owner.stateHelper.showMessageWithAction(R.drawable.null_zhuyi, this.owner.isAdded() ? this.owner.getResources()
					.getString(R.string.null_connection) : "", new RefreshClickListener2(this));
			break;
		}
	}
}

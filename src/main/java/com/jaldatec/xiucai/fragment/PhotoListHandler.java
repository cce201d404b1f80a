/*
 * Handles album list replies for MinePhotoFragment on the main thread. Every message first hides
 * the placeholder and stops both spinners; code 2 then shows the no-network toast, and code 0
 * parses the JSON into PhotoBean. A reply that is empty, cannot be parsed or has a result other
 * than 0 changes nothing else.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.PhotoBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class PhotoListHandler extends Handler {
	final MinePhotoFragment fragment;
	
	PhotoListHandler(MinePhotoFragment instance) {
		fragment = instance;
	}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		fragment.placeholderView.hide();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		String result = (String) message.obj;
		switch (message.what) {
		case 2:
			CommonUtils.showToast(fragment.getActivity(), "网络未连接，请检查您的网络");
			break;

		case 0:
			
			if (CommonUtils.isNotEmpty(result)) {
				fragment.photoBean = CommonUtils.parseJson(result, PhotoBean.class);
				
				if (fragment.photoBean != null) {
					String errCode = fragment.photoBean.result;
					if (!CommonUtils.isNotEmpty(errCode) || !errCode.equals("0")) {
						break;
					} else {
						// lastId is still the cursor that was sent, so an empty one marks a
						// refresh or first load and replaces the list.
						if (CommonUtils.isEmpty(fragment.lastId)) {
							fragment.photos.clear();
							fragment.photos.addAll(fragment.photoBean.data.list);
						} else {
							fragment.photos.addAll(fragment.photoBean.data.list);
						}

						// A full page of 30 means more may follow; any shorter page, such as 12
						// entries, disables load-more.
						if (fragment.photoBean.data.list.size() == 30) {
							fragment.listView.setPullLoadEnable(true);
						} else {
							fragment.listView.setPullLoadEnable(false);
						}

						fragment.lastId = fragment.photoBean.data.lastid;
						fragment.adapter.setData(fragment.photos);
						fragment.adapter.notifyDataSetChanged();
						// The empty-album placeholder is shown only after an empty list has been
						// applied.
						if(fragment.photos == null || fragment.photos.size() == 0){
							fragment.placeholderView.showMessageIfAny(R.drawable.default_photo,"");
						}
					}
				} else {
					break;
				}
			} else {
				break;
			}
			break;
		}
	}
}

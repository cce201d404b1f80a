/*
 * Handles upload replies for MinePhotoFragment on code 0. It closes the wait dialog, shows the
 * server message when the result is not 0, and reloads the first album page when it is 0.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.dialog.WaitDialog;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;

class UploadResultHandler extends Handler {
	final MinePhotoFragment fragment;

	UploadResultHandler(MinePhotoFragment instance) {
		fragment = instance;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		ErrorBean errMsg;

		switch (msg.what) {
			case 0:
				WaitDialog.getInstance(fragment.getActivity()).dismiss();
				if (CommonUtils.isNotEmpty(result)) {
					errMsg = CommonUtils.parseJson(result, ErrorBean.class);
					if (errMsg != null) {
						String errCode = errMsg.getResult();
						if (!CommonUtils.isNotEmpty(errCode) || !errCode.equals("0")) {
							CommonUtils.showToast(fragment.getActivity(), errMsg.getMessage());
						} else {
							fragment.onRefresh();
						}
					}
				}
				// Cleanup runs whatever the reply: the temporary folder is deleted, and the shared
				// BitmapLoader2 lists and counter are reset so the next gallery pick starts at
				// index 0.
				if (!fragment.folderPath.equals("")) {
					CommonUtils.deleteFolder(fragment.folderPath);
					BitmapLoader2.bitmapList.clear();
					BitmapLoader2.selectedImageItems.clear();
					BitmapLoader2.counter = 0;
				}
				break;
		}
	}
}

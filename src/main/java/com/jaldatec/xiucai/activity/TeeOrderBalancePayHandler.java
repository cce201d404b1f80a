/*
 * Handles the reply to a balance payment for TeeOrderActivity. Every message first closes the
 * activity's progress dialog. A what-0 reply is then parsed, its message is shown as a toast, and
 * the activity finishes when the result field is "0".
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class  TeeOrderBalancePayHandler extends Handler  {
	final TeeOrderActivity activity;

	TeeOrderBalancePayHandler(TeeOrderActivity teeOrderActivity) {
		activity = teeOrderActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		String json = (String) msg.obj;
		super.handleMessage(msg);
		if (activity.dialog != null) activity.dialog.dismiss();
		switch (msg.what) {
		case 0:
			if (CommonUtils.isNotEmpty(json)) {
				ErrorBean result = CommonUtils.parseJson(json, ErrorBean.class);
				if (result != null) {
					CommonUtils.showToast(activity, result.getMessage());
					String err = result.getResult();
					// Any other result leaves the order page open after the toast.
					if(CommonUtils.isNotEmpty(err)&&err.equals("0")){
						activity.finish();
					}
				}
				
			}
			break;

		default:
			break;
		}
	};
}

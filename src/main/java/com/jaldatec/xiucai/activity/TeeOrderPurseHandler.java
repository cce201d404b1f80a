/*
 * Handles the wallet reply for TeeOrderActivity. After closing the progress dialog, it reads the
 * balance and the optional account fields from a result-"0" reply. It then shows the balance and
 * has the activity recompute what is still to pay from allPrice and that balance.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.MyPuresBean;
import com.jaldatec.xiucai.bean.MyPuresBean.Data.Zfbaccountlist;
import com.jaldatec.xiucai.utils.CommonUtils;

class  TeeOrderPurseHandler extends Handler  {
	final TeeOrderActivity activity;

	TeeOrderPurseHandler(TeeOrderActivity teeOrderActivity) {
		activity = teeOrderActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.dialog != null)
			activity.dialog.dismiss();
		String json = (String) msg.obj;
		switch (msg.what) {
		case 0:
			if (CommonUtils.isNotEmpty(json)) {
				MyPuresBean result = CommonUtils.parseJson(json,
						MyPuresBean.class);
				if (result != null) {
					String status = result.result;
					if ((CommonUtils.isNotEmpty(status))
							&& (status.equals("0"))) {
						// The balance is parsed as a double and stored on the activity before the
						// label and setNeedPay use it.
						activity.money_yue = Double
								.parseDouble(result.data.money);
						MyPuresBean.Data.Zfbaccountlist zfbaccount = result.data.zfbaccountlist;
						if (zfbaccount != null) {
							activity.aliaccount = zfbaccount.aliaccount;
							activity.aliusername = zfbaccount.aliusername;
						}
						// The double is concatenated as is: a balance of 12.5 shows as 余额：12.5元,
						// and 12 shows as 余额：12.0元.
						activity.tv_yue
								.setText("余额：" + activity.money_yue
										+ "元");

						activity.setNeedPay(activity.allPrice,
								activity.money_yue);
					}
				}
			}
			break;
		}
	}
}

/*
 * Receives Alipay results posted by AlipayPayTask and shows the outcome as a toast on the activity
 * last stored in AlipayHelper. Code 8 carries the raw result string, which PayResult parses into a
 * status, and code 9 carries a check result that is shown as is. Other codes are ignored.
 */
package com.jaldatec.xiucai.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class PayResultHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8: {
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.parseResult();

                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    AlipayHelper.paySuccess = true;
                    CommonUtils.showToast(AlipayHelper.activity, "支付成功");
                } else if (TextUtils.equals(resultInfo, "8000")){
                    CommonUtils.showToast(AlipayHelper.activity, "支付结果确认中");
                } else {
                    CommonUtils.showToast(AlipayHelper.activity, "支付失败");
                }
                break;
            }
            case 9: {
                CommonUtils.showToast(AlipayHelper.activity, "检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }
}

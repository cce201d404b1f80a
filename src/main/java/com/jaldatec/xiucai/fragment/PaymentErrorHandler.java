/*
 * Handles messages that the list adapter sends back for one PaymentListFragment; the adapter
 * receives this handler as a constructor argument. If what is 0, the message carries JSON: its
 * message text is shown as a toast, and the list reloads only when the result is "0". Every other
 * what, including 999, simply reloads the list.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class PaymentErrorHandler extends Handler {
    final PaymentListFragment fragment;

    PaymentErrorHandler(PaymentListFragment paymentListFragment) {
        fragment = paymentListFragment;
    }

    public void handleMessage(Message message) {
        // The payload is read as a String before the switch, so the sender must put a String or
        // null in obj.
        String s1 = (String)message.obj;
        super.handleMessage(message);

        switch (message.what) {
        case 0:
            if (CommonUtils.isNotEmpty(s1))
            {
                ErrorBean errorbean = CommonUtils.parseJson(s1, ErrorBean.class);
                if (errorbean != null)
                {
                    CommonUtils.showToast(fragment.context, errorbean.getMessage());
                    String s = errorbean.getResult();
                    if (CommonUtils.isNotEmpty(s) && s.equals("0"))
                        fragment.loadData();
                }
            }
            break;
        case 999:
            fragment.loadData();
            break;

        default:
            fragment.loadData();
            break;
        }
    }
}

/*
 * Receives ApiRequest results for one PaymentListFragment and updates that fragment's list,
 * adapter and placeholder. Every message first hides the placeholder and ends the pull-to-refresh
 * animation. If what is 0, the message carries the response JSON text. Any other what shows a
 * no-connection message with a retry action that calls loadData again.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.OrdersBean;
import com.jaldatec.xiucai.bean.PaylistBean;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;

class PaymentDataHandler extends Handler {
    final PaymentListFragment fragment;

    PaymentDataHandler(PaymentListFragment paymentListFragment) {
        fragment = paymentListFragment;
    }

    public void handleMessage(Message message) {
        fragment.stateHelper.hide();
        fragment.listView.onRefreshComplete();
        switch (message.what) {
            default:
                // RetryClickListener gets this handler and reaches the fragment through it.
                fragment.stateHelper.showMessageWithAction(R.drawable.null_zhuyi, fragment.getResources().getString(R.string.null_connection), new RetryClickListener(this));
                break;
            case 0:
                String s = (String) message.obj;
                // An empty response does nothing more, so the placeholder stays hidden and the
                // list keeps its old rows.
                if (!CommonUtils.isEmpty(s)) {
                    OrdersBean ordersBean = CommonUtils.parseJson(s, OrdersBean.class);
                    if (ordersBean != null) {
                        String s1 = ordersBean.result;
                        // If result is missing or is anything other than "0", the list is left
                        // unchanged and the adapter is only notified.
                        if (!CommonUtils.isNotEmpty(s1) || !s1.equals("0")) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        else {
                            ArrayList<PaylistBean> orderslist = ordersBean.data.list;
                            // A non-empty list replaces payList's contents, and the two notify
                            // URLs from the alipay block are handed to the adapter.
                            if (orderslist != null && orderslist.size() > 0) {
                                fragment.payList.clear();
                                fragment.payList.addAll(orderslist);
                                fragment.notifyUrl = ordersBean.data.alipay.in_notify_url;
                                fragment.adapter.setNotifyUrls(fragment.notifyUrl, ordersBean.data.alipay.tip_notify_url);


                            }
                            else {
                                // An empty list clears payList and then shows an empty-state
                                // message chosen by which parent built the page.
                                fragment.payList.clear();
                                // tabPosition must be a numeric string here: "0" comes from
                                // PaymentFragment and shows the paid-by-me message, "1" comes from
                                // PaidFragment and shows the received message, and any other
                                // number shows nothing.
                                switch (Integer.parseInt(fragment.tabPosition)) {
                                    default:
                                        break;
                                    case 0:
                                        fragment.stateHelper.showMessage(R.drawable.null_tixing,
                                                fragment.getResources().getString(R.string.null_wozhifude));
                                        break;
                                    case 1:
                                        fragment.stateHelper.showMessage(R.drawable.null_tixing,
                                                fragment.getResources().getString(R.string.null_woshoudaode));
                                        break;
                                }
                            }

                            // Runs after both branches, so the view reflects either the new rows
                            // or the cleared list.
                            fragment.adapter.notifyDataSetChanged();
                            break;
                        }

                    }
                }
        }
    }
}

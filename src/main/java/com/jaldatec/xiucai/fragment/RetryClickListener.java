/*
 * Retry action for the no-connection placeholder: a tap makes the handler's fragment load its data
 * again.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PaymentDataHandler outer;

    RetryClickListener(PaymentDataHandler paymentDataHandler) {
        outer = paymentDataHandler;
    }

    public void onClick(View view) {
        outer.fragment.loadData();
    }


}

/*
 * Dialog button paired with a CompleteServiceClickListener. Its only effect is to dismiss the
 * dialog, and it sends no request.
 */
package com.jaldatec.xiucai.utils;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CompleteServiceClickListener helper;

    DismissClickListener(CompleteServiceClickListener helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that only dismisses its dialog; it uses neither the adapter reference nor
 * the button index.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FeedAdapter adapter;

    DismissDialogListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

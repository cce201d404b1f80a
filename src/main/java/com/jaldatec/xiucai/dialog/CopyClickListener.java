/*
 * Copy button handler for CopyPopup: it closes the popup if one was shown, then puts the bound
 * TextView's current text on the clipboard through the older android.text.ClipboardManager.
 */
package com.jaldatec.xiucai.dialog;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class CopyClickListener implements View.OnClickListener {
    final CopyPopup popup;

    CopyClickListener(CopyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (this.popup.popupWindow != null) {
            this.popup.popupWindow.dismiss();
        }
        ClipboardManager clip = (ClipboardManager) popup.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(popup.textView.getText());
    }
}

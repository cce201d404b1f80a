/*
 * Cancel button of the short feed menu; it dismisses the dialog held in the adapter's shareDialog
 * field at that moment.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class ShortFeedMenuDismissListener implements View.OnClickListener
{


    final ShortFeedMenuClickListener parent;


    ShortFeedMenuDismissListener(ShortFeedMenuClickListener parent)
    {
        this.parent = parent;
    }


    @Override
    public void onClick(View v) {
        parent.owner.shareDialog.dismiss();
    }
}

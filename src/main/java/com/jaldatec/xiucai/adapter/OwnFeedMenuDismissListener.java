/*
 * Cancel button of the own-feed sheet; it dismisses the dialog held in the adapter's shareDialog
 * field at that moment.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class OwnFeedMenuDismissListener implements View.OnClickListener
{


    final OwnFeedMenuClickListener parent;

    OwnFeedMenuDismissListener(OwnFeedMenuClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.shareDialog.dismiss();
    }
}

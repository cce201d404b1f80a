/*
 * Cancel button of the circle feed menu; it dismisses whatever dialog the adapter's shareDialog
 * field holds at that moment.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class FeedMenuDismissListener implements View.OnClickListener
{



    final FeedMenuClickListener2 parent;


    FeedMenuDismissListener(FeedMenuClickListener2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.shareDialog.dismiss();
    }
}

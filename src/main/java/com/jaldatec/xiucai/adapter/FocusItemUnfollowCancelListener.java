/*
 * Handles the cancel button of the dialog opened by FocusItemUnfollowClickListener: it only
 * dismisses the dialog, sends no request and leaves pendingPosition unchanged.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class FocusItemUnfollowCancelListener
        implements DialogInterface.OnClickListener
{
    final FocusItemUnfollowClickListener outer;

    FocusItemUnfollowCancelListener(FocusItemUnfollowClickListener focusItemUnfollowClickListener)
    {
        outer = focusItemUnfollowClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}

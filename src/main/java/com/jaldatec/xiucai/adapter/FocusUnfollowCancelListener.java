/*
 * Handles the cancel button of the dialog opened by FocusUnfollowClickListener by dismissing it.
 * pendingPosition, set when the dialog opened, keeps its value.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class FocusUnfollowCancelListener
        implements DialogInterface.OnClickListener
{
    final FocusUnfollowClickListener outer;

    FocusUnfollowCancelListener(FocusUnfollowClickListener focusUnfollowClickListener)
    {
        outer = focusUnfollowClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}

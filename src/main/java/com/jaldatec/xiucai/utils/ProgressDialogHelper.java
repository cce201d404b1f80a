/*
 * Keeps at most one ProgressDialog in a static field; showing a new one first dismisses the
 * previous one.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.jaldatec.xiucai.R;

public class ProgressDialogHelper {
	private static ProgressDialog dialog;
	public static void showProgressDialog(Context mContext,String message, int image){
		// The context must be an Activity or the cast throws; an activity that is finishing gets
		// no dialog.
		if ( ((Activity) mContext).isFinishing() ) {
		    // The activity is finishing
		    return ;
		}
		dismissProgressDialog();
		 dialog = new ProgressDialog(mContext);
		 dialog.setIcon(image);
		 dialog.setTitle(R.string.app_name);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.setMessage(message);
		 dialog.show();
	}
	
	public static void dismissProgressDialog(){
		 if (dialog != null && dialog.isShowing()) {
			 dialog.dismiss();
		 }
		 // Cleared even when the dialog was not showing, so the next show always builds a new
		 // dialog.
		 dialog = null;
	}
}

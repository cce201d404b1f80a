/*
 * Negative button of the confirmation opened from the delete-only menu; it only closes that alert,
 * so the feed stays untouched.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

class FeedDetailDeleteMenuDeleteCancelListener implements DialogInterface.OnClickListener {
			final FeedDetailDeleteMenuDeleteListener outer;

			FeedDetailDeleteMenuDeleteCancelListener(FeedDetailDeleteMenuDeleteListener outer) {
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}

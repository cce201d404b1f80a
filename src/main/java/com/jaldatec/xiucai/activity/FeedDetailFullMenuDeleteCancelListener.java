/*
 * Negative button of the delete confirmation opened from the full menu; it only closes the alert,
 * so no request is sent.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

class FeedDetailFullMenuDeleteCancelListener implements DialogInterface.OnClickListener {
			final FeedDetailFullMenuDeleteListener outer;

			FeedDetailFullMenuDeleteCancelListener(FeedDetailFullMenuDeleteListener outer) {
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}

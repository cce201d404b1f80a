/*
 * Cancel button of the full bottom menu; it closes whichever dialog the screen's dialog field
 * holds at tap time.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

class FeedDetailFullMenuCancelListener implements View.OnClickListener {
		final FeedDetailFullMenuClickListener outer;

		FeedDetailFullMenuCancelListener(FeedDetailFullMenuClickListener outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			outer.outer.activity.dialog.dismiss();
		}
	}

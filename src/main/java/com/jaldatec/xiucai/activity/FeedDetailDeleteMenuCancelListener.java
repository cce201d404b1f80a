/*
 * Cancel button of the delete-only bottom menu; it reaches the screen through the menu listener
 * and its owner to close the shared dialog.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

class FeedDetailDeleteMenuCancelListener implements View.OnClickListener {
		final FeedDetailDeleteMenuClickListener outer;

		FeedDetailDeleteMenuCancelListener(FeedDetailDeleteMenuClickListener outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			outer.outer.activity.dialog.dismiss();
		}
	}

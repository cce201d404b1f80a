package com.jaldatec.xiucai.activity;

import android.view.View;

class FeedDetailAcitivity$4$1$5 implements View.OnClickListener {
		final FeedDetailAcitivity$4$1 outer;

		FeedDetailAcitivity$4$1$5(FeedDetailAcitivity$4$1 outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			outer.outer.activity.dialog.dismiss();
		}
	}

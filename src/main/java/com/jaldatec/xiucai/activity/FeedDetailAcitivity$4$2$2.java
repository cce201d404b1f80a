package com.jaldatec.xiucai.activity;

import android.view.View;

class FeedDetailAcitivity$4$2$2 implements View.OnClickListener {
		final FeedDetailAcitivity$4$2 outer;

		FeedDetailAcitivity$4$2$2(FeedDetailAcitivity$4$2 outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			outer.outer.activity.dialog.dismiss();
		}
	}

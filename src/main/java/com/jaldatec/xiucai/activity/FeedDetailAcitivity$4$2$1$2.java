package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

class FeedDetailAcitivity$4$2$1$2 implements DialogInterface.OnClickListener {
			final FeedDetailAcitivity$4$2$1 outer;

			FeedDetailAcitivity$4$2$1$2(FeedDetailAcitivity$4$2$1 outer) {
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}

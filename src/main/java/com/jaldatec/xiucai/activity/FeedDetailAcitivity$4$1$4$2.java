package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

class FeedDetailAcitivity$4$1$4$2 implements DialogInterface.OnClickListener {
			final FeedDetailAcitivity$4$1$4 outer;

			FeedDetailAcitivity$4$1$4$2(FeedDetailAcitivity$4$1$4 outer) {
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}

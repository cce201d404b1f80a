package com.jaldatec.xiucai.activity;

import android.app.AlertDialog;
import android.view.View;

class FeedDetailAcitivity$4$1$4 implements View.OnClickListener {
		final FeedDetailAcitivity$4$1 outer;

		FeedDetailAcitivity$4$1$4(FeedDetailAcitivity$4$1 outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(outer.outer.activity);
			builder.setTitle("删除帖子");
			builder.setMessage("确定删除帖子?");
			builder.setPositiveButton("确定", new FeedDetailAcitivity$4$1$4$1(this));
			builder.setNegativeButton("取消", new FeedDetailAcitivity$4$1$4$2(this));
			builder.create().show();
			outer.outer.activity.dialog.dismiss();
		}
	}

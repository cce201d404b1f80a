/*
 * Delete button of the delete-only menu. It opens a confirmation alert, and that alert's two
 * buttons decide whether the delete request is sent.
 */
package com.jaldatec.xiucai.activity;

import android.app.AlertDialog;
import android.view.View;

class FeedDetailDeleteMenuDeleteListener implements View.OnClickListener {
		final FeedDetailDeleteMenuClickListener outer;

		FeedDetailDeleteMenuDeleteListener(FeedDetailDeleteMenuClickListener outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(outer.outer.activity);
			builder.setTitle("删除帖子");
			builder.setMessage("确定删除帖子?");
			builder.setPositiveButton("确定", new FeedDetailDeleteMenuDeleteConfirmListener(this));
			builder.setNegativeButton("取消", new FeedDetailDeleteMenuDeleteCancelListener(this));
			builder.create().show();
			// The menu is closed after the alert is shown, so the alert takes its place; the
			// screen's dialog field still refers to the dismissed menu.
			outer.outer.activity.dialog.dismiss();
		}
	}

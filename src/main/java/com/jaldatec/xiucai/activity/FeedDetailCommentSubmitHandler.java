/*
 * Handles the reply to a comment submission. It dismisses the progress dialog, shows the server
 * message, and on result "0" resets the compose state. The saved-image folder is deleted, the
 * shared BitmapLoader2 lists and counter are cleared, the draft text is emptied, and the comment
 * count is incremented.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;

class FeedDetailCommentSubmitHandler extends Handler {
	final FeedDetailAcitivity activity;

	FeedDetailCommentSubmitHandler(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ProgressDialogHelper.dismissProgressDialog();
		switch (msg.what) {
		case 0:
			String response = (String) msg.obj;
			if (CommonUtils.isNotEmpty(response)) {
				CodeBean codeBean = CommonUtils.parseJson(response,
						CodeBean.class);
				if (codeBean != null) {
					CommonUtils.showToast(this.activity, codeBean.message);
					String result = codeBean.result;
					if (CommonUtils.isNotEmpty(result)
							&& (result.equals("0"))) {
						CommonUtils.deleteFolder(this.activity.saveDir);
						BitmapLoader2.bitmapList.clear();
						BitmapLoader2.selectedImageItems.clear();
						BitmapLoader2.counter = 0;
						this.activity.text = "";
						activity.commentsize++;
						this.activity.tv_comment.setText(""
								+ this.activity.commentsize);
						// Clearing lastid before getCommentData makes the list handler treat the
						// reload as a first page, so it replaces the shown comments rather than
						// appending to them.
						this.activity.lastid = "";
						this.activity.getCommentData();
						this.activity.list_comment.setSelection(0);
						this.activity.hideComment();
					}
				}
			}
			break;
		// A what of 1 signals a failed submission and shows a failure toast.
		case 1:
			ProgressDialogHelper.dismissProgressDialog();
			CommonUtils.showToast(this.activity, "上传失败");
			break;
		}
	}
}

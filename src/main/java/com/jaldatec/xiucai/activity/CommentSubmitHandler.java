/*
 * Handles the server reply to posting a comment. Message 0 holds the reply JSON; on result "0" it
 * does four things: it clears the saved picture folder and the shared picture state in
 * BitmapLoader2, counts the new comment, and reloads the list from its first page. Message 1 only
 * reports an upload failure.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;

/**
 * 发布评论结果 handler
 */
class CommentSubmitHandler extends Handler{
	final TeeDetailAcitivity activity;

	CommentSubmitHandler(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 评论结果状态值
			// The dialog closes before parsing, so it goes away even for an empty or unreadable
			// reply.
			ProgressDialogHelper.dismissProgressDialog();
			String result = (String) msg.obj;
			if (CommonUtils.isNotEmpty(result)) {
				CodeBean codeBean = CommonUtils.parseJson(result, CodeBean.class);
				if (codeBean != null) {
					CommonUtils.showToast(activity, codeBean.message);
					String key = codeBean.result;
					if (CommonUtils.isNotEmpty(key) && key.equals("0")) {
						//发布成功 清空评论的图片
						CommonUtils.deleteFolder(activity.saveDir);
						// counter must return to 0 along with the emptied lists, because
						// ImageUploadRunnable resumes from counter.
						BitmapLoader2.bitmapList.clear();
						BitmapLoader2.selectedImageItems.clear();
						BitmapLoader2.counter = 0;
						
						//清空文本 刷新列表 隐藏评论框
						activity.text = "";
						activity.commentsize++;
						activity.tv_comment.setText(activity.commentsize+"");
						activity.lastid = "";
						activity.getCommentData();
						activity.list_comment.setSelection(0);
						activity.hideComment();
					} 
				}
			}
			break;
		case 1:
			ProgressDialogHelper.dismissProgressDialog();
			CommonUtils.showToast(activity, "上传失败");
			break;
		}
	}

	
}

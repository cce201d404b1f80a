/*
 * Handles the server's reply to a comment submission on the task detail screen. Message 0 carries
 * the JSON reply: the progress dialog is dismissed, the reply is parsed into a CodeBean and its
 * message is toasted. When the result is "0" the picked-image state and comment text are reset,
 * the comment count goes up and the comments reload from the first page. Message 1 dismisses the
 * dialog and shows a failure toast.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;

class TaskDetailCommentSubmitHandler extends Handler {
    final TaskDetailAcitivity activity;

    TaskDetailCommentSubmitHandler(TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                ProgressDialogHelper.dismissProgressDialog();
                String jsonString = (String) msg.obj;
                // An empty reply or one that does not parse ends here with the dialog already
                // dismissed but no toast shown.
                if (!CommonUtils.isNotEmpty(jsonString)) {
                    return;
                }
                CodeBean codeBean = CommonUtils.parseJson(jsonString, CodeBean.class);
                if (codeBean == null) {
                    return;
                }
                CommonUtils.showToast(this.activity, codeBean.message);
                String flag = codeBean.result;
                // Only a result of exactly "0" counts as success; any other code only shows the
                // server's message and leaves the draft and images in place.
                if (CommonUtils.isNotEmpty(flag) && flag.equals("0")) {
                    // The saved image folder and the shared static picker lists and counter are
                    // cleared so the next comment starts with no images attached.
                    CommonUtils.deleteFolder(this.activity.saveDir);
                    BitmapLoader2.bitmapList.clear();
                    BitmapLoader2.selectedImageItems.clear();
                    BitmapLoader2.counter = 0;
                    this.activity.text = "";
                    // The count is bumped locally rather than re-read, for example 4 becomes 5.
                    this.activity.commentsize=this.activity.commentsize+1;
                    this.activity.tvCommentNum.setText(this.activity.commentsize+"");

                    // The page is reset to "1" before getCommentData so the reload starts from the
                    // first page, and the list is scrolled to the top.
                    this.activity.page="1";
                    this.activity.getCommentData();
                    this.activity.list_comment.setSelection(0);
                    activity.hideComment();
                    return;
                } else {
                    return;
                }
            case 1:
                ProgressDialogHelper.dismissProgressDialog();
                 CommonUtils.showToast(this.activity,"上传失败");
                return;
            default:
                return;
        }
    }
}

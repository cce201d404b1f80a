/*
 * Handles the comment-list response on the main thread. It stops the pull-to-refresh spinner,
 * parses the JSON into a FeedDetailBean stored on the activity, and merges that bean's comments
 * into the activity's shared comment list. An empty lastid means a first page, so the list is
 * replaced; otherwise the new page is appended. The activity's lastid is then advanced for the
 * next request, and the adapter is created on the first data or only notified after that.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.adapter.CommentAdapter;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedDetailCommentListHandler extends Handler {
	final FeedDetailAcitivity activity;

	FeedDetailCommentListHandler(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String str = (String) msg.obj;
		// This runs before the what check, so the refresh indicator stops on every message,
		// including ones that carry no usable data.
		this.activity.pullToRefreshListView.onRefreshComplete();
		switch (msg.what) {
		case 0:
			if ((!CommonUtils.isNotEmpty(str))
					|| (this.activity.detailBean = CommonUtils
							.parseJson(str, FeedDetailBean.class)) == null)
				return;
			String result = this.activity.detailBean.result;
			if ((!CommonUtils.isNotEmpty(result)) || (!result.equals("0")))
				return;
			if (CommonUtils.isEmpty(activity.lastid)) {
				activity.commentlist.clear();
				activity.commentlist.addAll(0, this.activity.detailBean.data.commentlist);
			} else {
				activity.commentlist.addAll(this.activity.detailBean.data.commentlist);
			}
			activity.lastid = this.activity.detailBean.data.lastid;
			if (activity.commentAdapter != null) {
				activity.tv_commentsize.setText("(" + activity.commentsize + ")");
				activity.commentAdapter.notifyDataSetChanged();
				return;
			}
			// This is reached only while no adapter exists, so the comment section stays hidden
			// until at least one comment arrives.
			if ((activity.commentlist != null) && (this.activity.commentlist.size() > 0)) {
				this.activity.ll_comment.setVisibility(View.VISIBLE);
				this.activity.tv_commentsize.setText("(" + activity.commentsize + ")");
				activity.commentAdapter = new CommentAdapter(activity.commentlist,
						this.activity);
				this.activity.list_comment.setAdapter(activity.commentAdapter);
			}
			break;
		}
	}
}

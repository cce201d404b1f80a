/*
 * Applies a comment-list reply to the list shared with TeeDetailAcitivity. For message 0 the JSON
 * becomes detailBean. On result "0" the page of comments replaces the list when lastid is empty
 * and is appended otherwise. lastid is then taken from the reply as the next page cursor. The
 * adapter is created and attached only once at least one comment exists; later replies just notify
 * it.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.adapter.CommentAdapter4;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * 评论列表刷新的handler
 */

class FeedDetailHandler extends Handler{
	final TeeDetailAcitivity activity;
	
	FeedDetailHandler(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		// This runs before the switch, so the refresh indicator stops for every message, including
		// replies that fail to parse.
		activity.pullToRefreshListView.onRefreshComplete();
		switch (msg.what) {
		    case 0:// 评论列表
			    if (CommonUtils.isNotEmpty(result)) {
				    // detailBean is overwritten even when parsing fails, so other readers of it
				    // see this latest result, possibly null.
				    activity.detailBean = CommonUtils.parseJson(result, FeedDetailBean.class);
				    if (activity.detailBean != null) {
					    String key = activity.detailBean.result;
					    if (CommonUtils.isNotEmpty(key) && key.equals("0")) {
						    // CommentSubmitHandler blanks lastid after a successful post, which
						    // routes its reload here to a full replace.
						    if (CommonUtils.isEmpty(activity.lastid)){
							    activity.commentlist.clear();
							    activity.commentlist.addAll(0,activity.detailBean.data.commentlist);
						    }else {
							    activity.commentlist.addAll(activity.detailBean.data.commentlist);
						    }
						    activity.lastid = activity.detailBean.data.lastid;
						    if (activity.commentAdapter!=null) {
							    activity.tv_commentsize.setText("("+activity.commentsize+")");
							    activity.commentAdapter.notifyDataSetChanged();
						    }else{
							    // With no adapter and an empty list, nothing is attached and
							    // ll_comment keeps its previous visibility.
							    if (activity.commentlist!=null && activity.commentlist.size()>0) {
								    activity.ll_comment.setVisibility(View.VISIBLE);
								    activity.tv_commentsize.setText("("+activity.commentsize+")");
								    activity.commentAdapter = new CommentAdapter4(activity.commentlist,
										    activity);
								    activity.list_comment.setAdapter(activity.commentAdapter);
							    }
						    }
					    }
				    }
			    }
			    break;
		}
	}
	
}

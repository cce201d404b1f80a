/*
 * Turns a reply-button tap into a Message for the adapter's handler, carrying the touuid and
 * username read back from the button's tags.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.R;

class ReplyClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;

	 ReplyClickListener(CommentListAdapter commentListAdapter) {
		adapter = commentListAdapter;
	}

	@Override
	public void onClick(View v) {
		String touuid = (String) v.getTag(R.id.item_reply_reply);
		String tousername = (String) v.getTag(R.id.item_reply_imgs);
		// what is left at 0, and the data travels in the Bundle.
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("touuid", touuid);
		data.putString("username", tousername);
		msg.setData(data);
		adapter.handler.sendMessage(msg);
	}
}

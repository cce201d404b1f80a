/*
 * Long-press handler for comment text: shows a CopyPopup for the TextView kept in the pressed
 * view's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.dialog.CopyPopup;

class CommentLongClickListener2 implements View.OnLongClickListener {
	final CommentListAdapter adapter;

	 CommentLongClickListener2(CommentListAdapter commentListAdapter) {
		adapter = commentListAdapter;
	}

	@Override
	public boolean onLongClick(View v) {
		TextView tv = (TextView) v.getTag();
		new CopyPopup(adapter.activity, tv).show(tv);
		// Returning true consumes the press so no click follows.
		return true;
	}
}

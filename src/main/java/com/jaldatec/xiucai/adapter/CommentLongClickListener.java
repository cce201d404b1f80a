/*
 * Long-press handler for comment text. The view's tag must hold the TextView itself, as getView
 * sets it, and a CopyPopup is shown anchored to that view.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.dialog.CopyPopup;

class CommentLongClickListener implements View.OnLongClickListener {

	final CommentAdapter adapter;

	CommentLongClickListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onLongClick(View v) {
		TextView view = (TextView) v.getTag();
		CopyPopup popup = new CopyPopup(adapter.activity, view);
		popup.show(view);
		// Returning true consumes the long press.
		return true;
	}

}

package com.jaldatec.xiucai.sellperson;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.view.MyGridView;

/**
 * Grid of the chosen tags, full height. Long-press a tag and release it over another to swap the
 * two (a long press does not count as a tap).
 */
public class DragGrid extends MyGridView {

	private int dragFrom = INVALID_POSITION;

	public DragGrid(Context context) {
		this(context, null);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragFrom = position;
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (dragFrom != INVALID_POSITION && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != dragFrom
					&& getAdapter() instanceof SelectedTagGridAdapter) {
				((SelectedTagGridAdapter) getAdapter()).exchange(dragFrom, to);
			}
			dragFrom = INVALID_POSITION;
		}
		return super.onTouchEvent(ev);
	}
}

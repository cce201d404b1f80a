package com.jaldatec.xiucai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled past its top or bottom edge and springs back on release.
 */
public class RebounceScrollView extends ScrollView {

	private float lastY = -1;
	private float pull;

	public RebounceScrollView(Context context) {
		super(context);
	}

	public RebounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (content != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				float y = ev.getY();
				float dy = lastY == -1 ? 0 : y - lastY;
				lastY = y;
				boolean atTop = !canScrollVertically(-1), atBottom = !canScrollVertically(1);
				if (pull != 0 || (dy > 0 && atTop) || (dy < 0 && atBottom)) {
					// Half the finger travel moves the content beyond the edge.
					pull += dy / 2;
					if ((pull > 0 && !atTop) || (pull < 0 && !atBottom)) {
						pull = 0;
					}
					content.setTranslationY(pull);
					if (pull != 0) {
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (pull != 0) {
					pull = 0;
					content.animate().translationY(0).setDuration(300).start();
				}
				break;
			default:
				lastY = ev.getY();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}

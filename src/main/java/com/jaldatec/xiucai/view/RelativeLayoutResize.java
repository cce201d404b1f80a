package com.jaldatec.xiucai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports its size changes, e.g. the soft keyboard opening (flag true when
 * it got shorter) or closing.
 */
public class RelativeLayoutResize extends RelativeLayout {

	public interface OnSizeChangedListenner {
		void onSizeChange(boolean flag, int w, int h);
	}

	private OnSizeChangedListenner listener;

	public RelativeLayoutResize(Context context) {
		super(context);
	}

	public RelativeLayoutResize(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListenner(OnSizeChangedListenner listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null && oldh != 0) {
			listener.onSizeChange(h < oldh, w, h);
		}
	}
}

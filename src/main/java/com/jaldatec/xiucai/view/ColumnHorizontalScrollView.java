package com.jaldatec.xiucai.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The scrolling row of channel tabs. The left and right shades show only while there are tabs
 * hidden on that side.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private View tabContainer;
	private View leftShade;
	private View rightShade;
	private int screenWidth;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param tabContainer the row of tabs inside this view
	 * @param moreLayout   the "more channels" area beside the row (kept as laid out)
	 * @param headerLayout the title bar above (kept as laid out)
	 */
	public void setParam(Activity activity, int screenWidth, View tabContainer, View leftShade,
			View rightShade, View moreLayout, View headerLayout) {
		this.screenWidth = screenWidth;
		this.tabContainer = tabContainer;
		this.leftShade = leftShade;
		this.rightShade = rightShade;
		updateShades();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades();
	}

	private void updateShades() {
		if (tabContainer == null || leftShade == null || rightShade == null) {
			return;
		}
		int visible = getWidth() > 0 ? getWidth() : screenWidth;
		int content = tabContainer.getWidth();
		leftShade.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.GONE);
		rightShade.setVisibility(getScrollX() + visible < content ? View.VISIBLE : View.GONE);
	}
}

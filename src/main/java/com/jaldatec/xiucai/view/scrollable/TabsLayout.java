/*
 * Builds one equal-width TextView tab per page title of the pager's adapter and keeps the
 * selection in sync both ways. A tab click sets the pager's current item, and the pager's page
 * listener calls select, which recolors the tabs, redraws the underline and posts the index to the
 * handler. Tabs are built only in setViewPager, so it must be called again when the pages change.
 */
package com.jaldatec.xiucai.view.scrollable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager, with a line under the selected one. Tapping a
 * tab shows its page; each selected page index is sent to the handler as an Integer msg.obj.
 */
public class TabsLayout extends LinearLayout {

	private static final int SELECTED_COLOR = 0xFFFF6600;
	private final Paint linePaint = new Paint();
	/**
	 * 2 dp in pixels; for example, 4 px at density 2.
	 */
	private final int lineHeight;
	private ViewPager viewPager;
	private Handler handler;
	/**
	 * Index of the child the underline is drawn under.
	 */
	private int selected;
	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			select(position);
		}
	};

	public TabsLayout(Context context) {
		this(context, null);
	}

	public TabsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		linePaint.setColor(SELECTED_COLOR);
		lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
	}

	public void setViewPager(ViewPager pager, Handler handler) {
		this.viewPager = pager;
		this.handler = handler;
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// A pager without an adapter gets no tabs.
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(15);
			tab.setPadding(0, padding, 0, padding);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 splits the row equally among the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Set again on each reload, so the listener is added only once.
		pager.removeOnPageChangeListener(pageListener);
		pager.addOnPageChangeListener(pageListener);
		// Marks the page already shown, which the listener does not report; the handler receives
		// this index as well.
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		selected = position;
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? SELECTED_COLOR : Color.DKGRAY);
		}
		invalidate();
		if (handler != null) {
			// what is 0, and the index is sent in obj as an Integer.
			handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(position)));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// getChildAt returns null when selected is out of range, for example after a reload with
		// fewer tabs, and then no line is drawn.
		View tab = getChildAt(selected);
		if (tab != null) {
			canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), linePaint);
		}
	}
}

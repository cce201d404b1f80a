package com.jaldatec.xiucai.sellperson;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldatec.xiucai.view.MyGridView;

/**
 * Grid of suggested tags (popular or linked), full height inside the scrolling page.
 */
public class OtherGridView extends MyGridView {

	public OtherGridView(Context context) {
		super(context);
	}

	public OtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

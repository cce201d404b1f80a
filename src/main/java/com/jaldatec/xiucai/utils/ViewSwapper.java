/*
 * Swaps a view in its parent for another view at the same child index with the same layout params,
 * and can swap the original back. The parent, index and params are taken on the first swapView
 * from where the original sits at that moment, and later swaps reuse them. When enabled is false,
 * every swap does nothing.
 */
package com.jaldatec.xiucai.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSwapper {
	public boolean enabled = true;
	private View originalView;
	private View currentView;
	private ViewGroup parentView;
	private int childIndex;
	private ViewGroup.LayoutParams layoutParams;
	
	public ViewSwapper(View view) {
		this.originalView = view;
	}
	
	private void saveOriginalLayout() {
		this.layoutParams = this.originalView.getLayoutParams();

		if (this.originalView.getParent() != null) {
			this.parentView = (ViewGroup) originalView.getParent();
		} else {
			// When the original has no parent, the window's content view is used, and childIndex
			// keeps its default 0 unless the original is found among its children.
			this.parentView = (ViewGroup) this.originalView.getRootView().findViewById(android.R.id.content);
		}
		
		int cnt = this.parentView.getChildCount();
		for (int i = 0; i < cnt; i++) {
			if (originalView == this.parentView.getChildAt(i)) {
				this.childIndex = i;
				break;
			}
		}
		this.currentView = this.originalView;
	}
	
	public void restoreView() {
		this.swapView(this.originalView);
	}
	
	// swap view
	public void swapView(View v) {
		if (!this.enabled) {
			return;
		}	
		if (this.parentView == null) {
			this.saveOriginalLayout();
		}	
		this.currentView = v;
		// Skips the swap when the slot already holds v, so swapping to the same view twice changes
		// nothing.
		if (this.parentView != null && this.parentView.getChildAt(this.childIndex) != v) {
			// v is detached from any current parent first, since Android's addView throws
			// IllegalStateException for a view that already has one.
			ViewGroup parent = (ViewGroup) v.getParent();	
			if (parent != null) {
				parent.removeView(v);
			}
			// Removing and then adding at the same index keeps the siblings in their order.
			this.parentView.removeViewAt(this.childIndex);
			this.parentView.addView(v, this.childIndex, this.layoutParams);
		}
	}

	public View inflateLayout(int layoutResID) {
		LayoutInflater layoutInflator = LayoutInflater.from(this.originalView.getContext());
		// A null root means no parent params are applied here; swapView supplies the saved params
		// when the view is added.
		return layoutInflator.inflate(layoutResID,null);
	}
}

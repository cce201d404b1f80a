package com.jaldatec.xiucai.view.scrollable;

/**
 * Answers for the ScrollableLayout whether the inner content can scroll in a direction
 * (negative = up).
 */
public interface CanScrollVerticallyDelegate {
	boolean canScrollVertically(int direction);
}

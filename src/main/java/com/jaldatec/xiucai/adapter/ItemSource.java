/*
 * Interface for a source that reports a count, a total and a text label for each position.
 */
package com.jaldatec.xiucai.adapter;

public interface ItemSource {
	int getCount();

	int getTotal();

	String getLabel(int position);
}

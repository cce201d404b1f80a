package com.jaldatec.xiucai.bean;

import java.util.List;

public class FindOrderInfo$Data {
	/**
	 * myrank uses the same Person type as the entries in list.
	 */
	public FindOrderInfo$Person myrank;
	public List<FindOrderInfo$Person> list;
	final FindOrderInfo owner;

	public FindOrderInfo$Data(FindOrderInfo info) {
		owner = info;
	}
}

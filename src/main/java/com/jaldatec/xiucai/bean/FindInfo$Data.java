package com.jaldatec.xiucai.bean;

import java.util.List;

public class FindInfo$Data {
	public List<FindInfo$Circle> list;
	/**
	 * Both lists hold the same FindInfo$Circle type and are declared as List, not ArrayList.
	 */
	public List<FindInfo$Circle> mycirclelist;
	final FindInfo owner;

	public FindInfo$Data(FindInfo info) {
		owner = info;
	}
}

/*
 * Holds a ranking response in which Data carries a myrank Person alongside a list of Person
 * entries, both of the same inner type, with money and percent kept as strings.
 */
package com.jaldatec.xiucai.bean;
import java.util.List;

public class FindOrderInfo {

	public String result;
	public String message;
	public FindOrderInfo.Data data;

	public class Data {
		public FindOrderInfo.Person myrank;
		public List<FindOrderInfo.Person> list;
		final FindOrderInfo owner;

		public Data(FindOrderInfo info) {
			owner = info;
		}
	}

	public class Person {
		public String uuid;
		public String imgurl;
		public String username;
		public String sex;
		public String money;
		public String percent;
		public String gradelevel;
		public String desc;
		final FindOrderInfo owner;

		public Person(FindOrderInfo info) {
			owner = info;
		}
	}
}

package com.jaldatec.xiucai.bean;

import java.io.Serializable;

/**
 * 个人信息
 * 
 */
public class PersonalDetails implements Serializable{

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	public String message;
	public String result;
	public PersonalDetails$Data data;

}

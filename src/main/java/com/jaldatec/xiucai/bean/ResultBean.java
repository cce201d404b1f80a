/*
 * Has a single public result string field and no other state.
 */
package com.jaldatec.xiucai.bean;

/**
 * 简单方法返回接口
 */
public class ResultBean {
	public String result;
}

/*
 * Callback that receives an InputDialog2 entry once confirm has validated it.
 */
package com.jaldatec.xiucai.utils;

/**
 * InputDialog2 确认按钮点击事件
 */
public interface DialogViewClickListener2 {
	void onDialogViewClick(String content);
}

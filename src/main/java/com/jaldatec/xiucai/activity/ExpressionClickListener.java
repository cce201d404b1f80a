/*
 * Edits the comment box from the emoji grid. A tapped item other than the delete key is looked up
 * by name as a static field of SmileUtils, and that field's string is turned into smiley text and
 * appended. The delete key removes text backward from the cursor: it takes a whole bracketed
 * smiley when the text from the last "[" to the cursor is a known key, and otherwise one
 * character.
 */
package com.jaldatec.xiucai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.utils.SmileUtils;

import java.lang.reflect.Field;

/**
 * 表情栏的事件处理
 */
class ExpressionClickListener implements AdapterView.OnItemClickListener {
	final TeeDetailAcitivity activity;
	final ExpressionAdapter expressionAdapter;

	ExpressionClickListener(TeeDetailAcitivity activityValue,
			ExpressionAdapter expressionAdapter) {
		activity = activityValue;
		this.expressionAdapter = expressionAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String filename = expressionAdapter.getItem(position);
		try {
			if (filename != "delete_expression") { // 不是删除键，显示表情
				// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
				Class clz = Class.forName("com.jaldatec.xiucai.utils.SmileUtils");
				Field field = clz.getField(filename);
				activity.et_comment_dialog.append(SmileUtils.getSmiledText(activity,
						(String) field.get(null)));
			} else { // 删除文字或者表情
				if (!TextUtils.isEmpty(activity.et_comment_dialog.getText())) {

					int selectionStart = activity.et_comment_dialog.getSelectionStart();// 获取光标的位置
					// At cursor 0 there is nothing before the cursor, so nothing is deleted.
					if (selectionStart > 0) {
						String body = activity.et_comment_dialog.getText().toString()
								.substring(0, selectionStart);
						// Example: with text "ab[x" and the cursor at 4, lastIndexOf gives 2 and
						// the candidate is "[x". If that is not a SmileUtils key, only "x" is
						// removed.
						int tempSelectStart = body.lastIndexOf("[");// 获取最后一个表情的位置
						if (tempSelectStart != -1) {
							String cs = body.substring(tempSelectStart,
									selectionStart).toString();
							if (SmileUtils.containsKey(cs)){
								// found a complete smiley, delete it as a whole
								activity.et_comment_dialog.getEditableText().delete(
										tempSelectStart, selectionStart);
							}
							else{
								// not a complete smiley, delete a single character
								activity.et_comment_dialog.getEditableText().delete(
										selectionStart - 1, selectionStart);
							}
						} else {
							// With no "[" before the cursor, one character is removed.
							activity.et_comment_dialog.getEditableText().delete(
									selectionStart - 1, selectionStart);
						}
					}
				}
			}
		} catch (Exception e) {
			// A reflection failure happens before anything is appended, so the tap then leaves the
			// text unchanged.
			e.printStackTrace();
		}
	}
}

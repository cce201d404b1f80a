/*
 * Handles taps in the emoji grid below the comment input. A normal item names a public static
 * field of SmileUtils, whose string value is read by reflection and appended to the input as
 * smiley text. The delete item removes the text just before the cursor: a whole "[...]" token if
 * SmileUtils knows it, otherwise one character. Any exception is only printed, so a name with no
 * matching field leaves the input unchanged.
 */
package com.jaldatec.xiucai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.utils.SmileUtils;

import java.lang.reflect.Field;

class TaskDetailExpressionClickListener implements AdapterView.OnItemClickListener {
    final TaskDetailAcitivity activity;
    final ExpressionAdapter expressionAdapter;

    TaskDetailExpressionClickListener( TaskDetailAcitivity activity,  ExpressionAdapter expressionAdapter) {
        this.activity = activity;
        this.expressionAdapter = expressionAdapter;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String filename = this.expressionAdapter.getItem(position);
        try {
            if (filename != "delete_expression") {
                // getField finds only public fields, and field.get(null) needs them to be static.
                // The field's value is the code passed to getSmiledText.
                Field field = Class.forName("com.jaldatec.xiucai.utils.SmileUtils").getField(filename);
                this.activity.et_comment_dialog.append(SmileUtils.getSmiledText(this.activity, (String) field.get(null)));
            } else if (!TextUtils.isEmpty(this.activity.et_comment_dialog.getText())) {
                int selectionStart = this.activity.et_comment_dialog.getSelectionStart();
                // With the cursor at the start there is nothing before it, so nothing is deleted.
                if (selectionStart > 0) {
                    String body = this.activity.et_comment_dialog.getText().toString().substring(0, selectionStart);
                    // Searches back from the cursor for the nearest "[" to find a token ending at
                    // the cursor. For example, "ok[smile]" with the cursor at 9 finds "[" at 2 and
                    // tests "[smile]".
                    int lastIndexOf = body.lastIndexOf("[");
                    if (lastIndexOf != -1) {
                        filename = body.substring(lastIndexOf, selectionStart).toString();
                        if (SmileUtils.containsKey(filename)) {
                            this.activity.et_comment_dialog.getEditableText().delete(lastIndexOf, selectionStart);
                        } else {
                            // The text from "[" to the cursor is not a known token, so only the
                            // character just before the cursor is removed.
                            this.activity.et_comment_dialog.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    } else {
                        this.activity.et_comment_dialog.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

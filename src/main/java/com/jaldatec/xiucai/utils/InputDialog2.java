/*
 * Single-field input dialog. The constructor inflates the layout and limits the field by the skill
 * mode, then focuses it and sets the title. bindListeners must be called afterwards so that the
 * confirm and cancel buttons do anything. The package-visible inputEdit and inputMethodManager
 * fields are read by the confirm, cancel and show listeners.
 */
package com.jaldatec.xiucai.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

/**
 * 自定义输入框Dialog
 *
 */
public class InputDialog2 extends Dialog {  //继承dialog
    private View rootView;
    EditText inputEdit;
    InputMethodManager inputMethodManager;

    public InputDialog2(Context context, int theme, String edtHint, String titleText, String skill) {
        super(context, theme);
        setContentView(R.layout.include_personal_edittext);
        // The decor view is kept so that bindListeners can look up the two buttons.
        rootView = getDecorView3();
        inputEdit = (EditText) findViewById(R.id.et_uinfo);

        if (CommonUtils.isNotEmpty(skill) && skill.equals("skills")) {
            // "skills" allows up to 15 characters. setFilters replaces any earlier filter array
            // rather than adding to it.
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (CommonUtils.isNotEmpty(skill) && skill.equals("age")) {
            // "age" takes digits only, at most two, so ages run from 0 to 99.
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        }

        inputEdit.setHint(edtHint);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();

        //调用系统的输入法show
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 弹出时切换软键盘
        setOnShowListener(new InputDialogShowListener2(this));

        // skill is dereferenced here without a null check, so callers must pass a non-null mode.
        // "username" and "tag" are capped at 10 characters and "job" at 18.
        if (skill.equals("username") || skill.equals("tag")) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        if (skill.equals("job")) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }

        ((TextView) findViewById(R.id.dialog2title)).setText(titleText);
        // A tap outside the dialog cancels it without going through either button listener.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Cancel dismisses the passed dialog but uses this dialog's input method manager. Confirm
     * reads this dialog's field and passes the text to listener.
     */
    public void bindListeners(final InputDialog2 dialog, DialogViewClickListener2 listener) {
        View viewSure = rootView.findViewById(R.id.dialog_sure);
        View viewCancel = rootView.findViewById(R.id.dialog_cancel);
        viewSure.setOnClickListener(new ConfirmClickListener(this, listener));
        viewCancel.setOnClickListener(new CancelClickListener(this, dialog));
    }

    public View getDecorView3() {
        return getWindow().getDecorView();
    }
}

/*
 * Single-line text prompt with a title. The constructor picks length limits and the keyboard type
 * from a type string, and it either pre-fills text or shows a hint. setConfirmListeners or
 * setSimpleConfirmListeners must be called afterwards to wire the buttons. The full variant
 * accepts 2 to maxLength characters, while the simple one rejects only empty text.
 */
package com.jaldatec.xiucai.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

public class InputDialog extends Dialog {
    InputMethodManager inputMethodManager;
    /**
     * The upper bound that InputDialogConfirmListener checks on confirm. It is separate from the
     * typing filters set below.
     */
    int maxLength;
    private Handler handler = new InputDialogHandler(this);
    Context context;
    private View rootView;
    EditText editText;

    public InputDialog(Context context, int themeResId, String hint, String title,
                       String type, int maxLength, String text) {
        super(context, themeResId);
        setContentView(R.layout.app_input_dialog);
        // Read after setContentView, so the buttons found later belong to the inflated layout.
        rootView = getDecorView2();
        editText = (EditText) findViewById(R.id.et_dialog_input);
        // Each setFilters call replaces any earlier filters, so only the last matching rule
        // applies. The types "age" and "day" also switch to a numeric keyboard with at most 2
        // digits.
        if (CommonUtils.isNotEmpty(type) && type.equals("skills")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (CommonUtils.isNotEmpty(type) && type.equals("age")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        } else if (CommonUtils.isNotEmpty(type) && type.equals("day")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        }
        this.maxLength = maxLength;
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setHint(hint);
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setOnShowListener(new InputDialogShowListener(this));
        // These checks call equals on type directly, so type must not be null. For example, type
        // "username" with maxLength 5 lets 10 characters be typed, but confirm rejects anything
        // over 5.
        if (type.equals("username") || type.equals("tag")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        if (type.equals("job")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        TextView textViewTitle = (TextView) findViewById(R.id.tv_dialog_input_title);
        textViewTitle.setText(title);
        setCanceledOnTouchOutside(true);
    }

    public void setConfirmListeners(InputDialog dialog, DialogViewClickListener listener) {
        // Cancel dismisses the dialog passed in as an argument, but it hides the keyboard through
        // this dialog's input manager.
        View view = rootView.findViewById(R.id.btn_dialog_input_confirm);
        View view2 = rootView.findViewById(R.id.btn_dialog_input_cancel);
        view.setOnClickListener(new InputDialogConfirmListener(this, listener));
        view2.setOnClickListener(new InputDialogCancelListener(this, dialog));
    }

    public void setSimpleConfirmListeners(InputDialog dialog, DialogViewClickListener listener) {
        View view = rootView.findViewById(R.id.btn_dialog_input_confirm);
        View view2 = rootView.findViewById(R.id.btn_dialog_input_cancel);
        view.setOnClickListener(new InputDialogSimpleConfirmListener(this, listener));
        view2.setOnClickListener(new InputDialogSimpleCancelListener(this, dialog));
    }

    public View getDecorView2() {
        return getWindow().getDecorView();
    }
}

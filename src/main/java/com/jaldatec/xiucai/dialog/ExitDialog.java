/*
 * Non-cancelable wait dialog kept as one static instance. getInstance reuses it until cancel
 * clears it, and ExitKeyListener makes the back key finish the owning Activity and cancel the
 * dialog.
 */
package com.jaldatec.xiucai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldatec.xiucai.R;

/**
 * 等待对话框，按返回键时关闭当前Activity
 */
public class ExitDialog extends Dialog {
    private static ExitDialog instance = null;

    /**
     * Returns the cached dialog even if it was built for a different Activity; only cancel resets
     * the cache.
     */
    public static ExitDialog getInstance(Activity activity) {
        if (instance == null) {
            instance = new ExitDialog(activity);
        }
        return instance;
    }

    @Override
    public void cancel() {
        super.cancel();
        instance = null;
    }

    public ExitDialog(Activity context) {
        super(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_wait, null);
        setContentView(view);
        setCancelable(false);
        setOnKeyListener(new ExitKeyListener(this, context));
    }

}

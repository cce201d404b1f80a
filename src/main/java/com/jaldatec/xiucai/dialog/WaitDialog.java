/*
 * Non-cancelable wait dialog held as one static instance. getInstance returns it until cancel
 * clears it, so code that closes it with dismiss gets the same object on the next call. The back
 * key does not close it.
 */
package com.jaldatec.xiucai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldatec.xiucai.R;

/**
 * 等待对话框
 */
public class WaitDialog extends Dialog {
    private static WaitDialog instance = null;

    public static WaitDialog getInstance(Activity activity) {
        if (instance == null) {
            instance = new WaitDialog(activity);
        }
        return instance;
    }

    @Override
    public void cancel() {
        super.cancel();
        instance = null;
    }

    public WaitDialog(Activity context) {
        super(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_wait, null);
        setContentView(view);
        setCancelable(false);
    }
}

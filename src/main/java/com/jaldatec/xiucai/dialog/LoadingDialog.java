/*
 * Keeps at most one loading dialog in a static field. getInstance hands that dialog out until
 * cancel clears the field.
 */
package com.jaldatec.xiucai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import com.jaldatec.xiucai.R;

/**
 * 加载中对话框，单例，同一时间只显示一个
 */
public class LoadingDialog extends Dialog {
	private static LoadingDialog instance = null;

	public static LoadingDialog getInstance(Activity activity) {
		if (instance == null) {
			// The Activity of the first caller becomes the dialog's context. Pages that call later
			// get that same dialog back.
			instance = new LoadingDialog(activity);
		}
		return instance;
	}

	public LoadingDialog(Activity context) {
		super(context, R.style.dialog);
		setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 关闭后清空实例，下次getInstance为当前页面新建
	 */
	@Override
	public void cancel() {
		super.cancel();
		// Only cancel resets the field. Closing with dismiss alone leaves the old dialog in place
		// for the next getInstance.
		instance = null;
	}
}

/*
 * Main-thread handler that opens the fragment's photo source dialog on every message it receives,
 * whatever the message code.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
	final MinePhotoFragment fragment;
	
	DialogHandler(MinePhotoFragment instance) {
		fragment = instance;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		fragment.showPickDialog();
	}
}

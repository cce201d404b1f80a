/*
 * Redraws ImageGridAdapter2 on its handler's thread. What 0 first cancels the WaitDialog for the
 * adapter's activity, what 1 only redraws, and any other code does nothing before reaching the
 * base handler.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.dialog.WaitDialog;

class ImageGridHandler extends Handler {

    ImageGridHandler(ImageGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    final ImageGridAdapter2 adapter;

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                WaitDialog.getInstance(adapter.activity).cancel();
                adapter.notifyDataSetChanged();
                break;
            case 1:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }

}

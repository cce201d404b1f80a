/*
 * Takes progress messages from the save worker on the handler's looper thread and redraws the
 * image grid. Message 1 follows each saved picture; message 0 closes the wait dialog after the run
 * ends.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.dialog.WaitDialog;

/**
 * @fileName ImageGridHandler2.java
 */
class ImageGridHandler2 extends Handler {

    final ImageGridAdapter3 owner;

    ImageGridHandler2(ImageGridAdapter3 adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // obj is read as a String; a message with no obj sets currentPath to null.
                owner.currentPath = (String) msg.obj;
                owner.notifyDataSetChanged();
                break;
            case 0:
                // Message 0 is also the only place the wait dialog is closed.
                WaitDialog.getInstance(owner.activity).cancel();
                owner.currentPath = (String) msg.obj;
                owner.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

/*
 * Receives tab selections from MineFragment's tab strip and stores the tab index in the fragment's
 * currentTab, which refreshCurrentTab reads.
 */
package com.jaldatec.xiucai.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class TabSelectHandler extends Handler {
    final MineFragment fragment;

    TabSelectHandler(MineFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The payload must be an Integer; any other type fails the cast.
        fragment.currentTab = (Integer) msg.obj;
    }

}

/*
 * Shows publish progress on the discover page. Type 0 resets and hides the wheel and brings back
 * the publish text. Type 1 sets the wheel to current/total, so 30 of 120 gives 0.25.
 */
package com.jaldatec.xiucai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ReleaseProgressReceiver extends BroadcastReceiver {
    /**
     * 所属的发现页面
     */
    final DiscoverFragment discoverFragment;

    /**
     * 构造函数
     */
    ReleaseProgressReceiver(DiscoverFragment discoverFragment){
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type defaults to 1 and is treated as a progress update.
        int flag = intent.getIntExtra("type", 1);
        if(flag==0){
            discoverFragment.progressWheel.setProgress(0);
            discoverFragment.progressWheel.setVisibility(View.GONE);
            discoverFragment.publishText.setVisibility(View.VISIBLE);
        }else if(flag==1){
            // A total of 0 is skipped, since float division would then yield NaN or Infinity
            // instead of throwing.
            if(intent.getFloatExtra("total", 0)>0) {
                discoverFragment.progressWheel.setProgress(intent.getFloatExtra("current", 0) / intent.getFloatExtra("total", 0));
            }
        }
    }
}

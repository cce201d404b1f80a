/*
 * Click handler that opens WebViewActivity on the fixed level page with tag "等级说明". It needs no
 * login check and no feed data.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.WebViewActivity;

class FeedLevelLinkClickListener implements View.OnClickListener {
    final FeedAdapter adapter;

    FeedLevelLinkClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        // This url and tag match FeedLevelHelpClickListener and LevelHelpClickListener.
        intent.putExtra("url", "http://www.app-site.example/mobile/level.html");
        intent.putExtra("tag", "等级说明");
        adapter.context.startActivity(intent);
    }
}

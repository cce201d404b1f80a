/*
 * Opens WebViewActivity on a fixed page, passing the page address under "url" and a fixed title
 * under "tag". It does no login check, unlike most listeners that open screens from FeedAdapter.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.WebViewActivity;

class LevelExplainClickListener implements View.OnClickListener {
    final FeedAdapter owner;

    LevelExplainClickListener(FeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, WebViewActivity.class);
        intent.putExtra("url", "http://www.app.example/mobile/level.html");
        intent.putExtra("tag", "等级说明");
        owner.context.startActivity(intent);
    }
}

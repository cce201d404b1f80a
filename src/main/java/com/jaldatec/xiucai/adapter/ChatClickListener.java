/*
 * Click handler for a feed row that opens ChatActivity for the feed's author, passing that
 * author's id and name, with no login check.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ChatActivity;
import com.jaldatec.xiucai.bean.Feed;

class ChatClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final Feed feed;

    ChatClickListener(FeedAdapter adapter, Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ChatActivity.class);
        // The chat id is the feed's uuid with the fixed prefix "xiucai" put in front; a null uuid
        // becomes "xiucainull".
        intent.putExtra("userId", "xiucai" + feed.uuid);
        intent.putExtra("userName", feed.username);
        adapter.context.startActivity(intent);
    }
}

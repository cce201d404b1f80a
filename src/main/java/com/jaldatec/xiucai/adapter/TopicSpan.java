/*
 * Makes topic text clickable: a tap opens TopicDetailActivity with the feed's topicid and slides
 * the new screen in; adapter.context must be an Activity for the transition cast.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.TopicDetailActivity;
import com.jaldatec.xiucai.bean.Feed;

class TopicSpan extends ClickableSpan {
    final NewTeeAdapter adapter;
    final Feed feed;

    TopicSpan(NewTeeAdapter adapter,Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
        intent.putExtra("topicid",feed.topicid);
        adapter.context.startActivity(intent);
        ((Activity)adapter.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        // Overrides without calling super, so the text is drawn black, without the default link
        // colour and underline.
        textpaint.setColor(adapter.context.getResources().getColor(R.color.black_color));
    }
}

/*
 * Clickable span for a topic in feed text. After the login check it opens TopicDetailActivity for
 * the feed's topicid with a slide-up transition. It also draws its text in the orange_2 color.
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
import com.jaldatec.xiucai.utils.LoginChecker;

class TopicClickableSpan extends ClickableSpan {
    final FeedAdapter adapter;
    final Feed feed;

    TopicClickableSpan(FeedAdapter adapter, Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        // adapter.context must be an Activity, both for the login check and for
        // overridePendingTransition. That call has to follow startActivity to apply to the new
        // screen.
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
            intent.putExtra("topicid", feed.topicid);
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Only the color is set. super.updateDrawState is not called, so the default link
        // underline is not drawn.
        textPaint.setColor(adapter.context.getResources().getColor(R.color.orange_2));
    }
}

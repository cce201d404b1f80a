/*
 * Clickable text span for a feed's topic: a tap opens the topic detail screen for the feed's
 * topicid with a fade transition, and the span is drawn in the feed head colour.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.TopicDetailActivity;
import com.jaldatec.xiucai.bean.FindCircleInfo;

class TopicClickSpan extends ClickableSpan {
    final FindCircleAdapter adapter;
    final FindCircleInfo.CircleFeed feed;
    
    TopicClickSpan(FindCircleAdapter findCircleAdapter, FindCircleInfo.CircleFeed feed) {
        adapter = findCircleAdapter;
        this.feed = feed;
    }
    
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
        intent.putExtra("topicid", this.feed.topicid);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.alpha, R.anim.alpha_out);
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the span keeps only this colour and does not get ClickableSpan's
        // default underline.
        ds.setColor(adapter.context.getResources().getColor(R.color.feed_head_color));
    }
}

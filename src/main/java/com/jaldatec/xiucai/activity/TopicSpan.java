/*
 * Turns the topic part of the feed text into a link: a tap opens the topic detail screen for the
 * feed's topic id with a slide-left transition.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import com.jaldatec.xiucai.R;

class TopicSpan extends ClickableSpan
{
    final FeedDetailCallback callback;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(callback.activity, TopicDetailActivity.class);
        intent.putExtra("topicid", callback.activity.detailBean.data.topicid);
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void updateDrawState(TextPaint textpaint)
    {
        // Only the color is set and super is not called, so the span is drawn in the main color
        // without ClickableSpan's default underline.
        textpaint.setColor(callback.activity.getResources().getColor(R.color.main_color));
    }

    TopicSpan(FeedDetailCallback callback)
    {
        this.callback = callback;
    }
}

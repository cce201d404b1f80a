/*
 * Makes the #topic# run of feed text clickable and draws it in the topic word color without
 * underline; after the login check passes, a tap opens TopicDetailActivity for the feed's topic
 * with a slide-left transition.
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

class TopicSpan2 extends ClickableSpan {
	final FeedListAdapter2 adapter;
	final Feed feed;

	TopicSpan2(FeedListAdapter2 adapter, Feed feed) {
		this.adapter = adapter;
		this.feed = feed;
	}

	@Override
	public void onClick(View widget) {
		if (LoginChecker.checkLogin((Activity) adapter.context)) {
			Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
			// The topic comes from the feed, not from the clicked text, so the link follows
			// feed.topicid whatever the hashes enclose.
			intent.putExtra("topicid", feed.topicid);
			adapter.context.startActivity(intent);
			((Activity) adapter.context)
					.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(adapter.context.getResources().getColor(R.color.word_topic));
	}
}

package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;

/**
 * 任务 音频播放的点击事件
 * 
 */
class VoicePlayClickListener2 implements View.OnClickListener {

	final String feedId;//audio路径
	final FeedListAdapter2 adapter;

	VoicePlayClickListener2(FeedListAdapter2 feedListAdapter,String url) {
		adapter = feedListAdapter;
		feedId = url;
	}

	public void onClick(View v) {
		
		// The tag must be an Integer row index, or this cast throws ClassCastException.
		int i = (Integer) v.getTag();
		if(!adapter.playingUrl.equals(feedId)){//条目改变
			VoicePlayer.getInstance(adapter.context).release();
			FeedListAdapter2.playState = 0;
		}
		FeedListAdapter2.playingView = (TextView)v.findViewById(R.id.v2_feed_voice_duration);;
		if(v == adapter.placeholderView){
			adapter.voicePlaying = true;
		}else{
			adapter.placeholderView = v;
			adapter.voicePlaying = false;
		}
		// voicelen must be an integer string; for example, "15" gives playingPosition 15, which
		// the countdown reset and playVoice both receive.
		FeedListAdapter2.playingPosition = Integer.parseInt(adapter.feeds.get(i).voicelen);//设置完毕
		VoiceCountdown.getInstance(FeedListAdapter2.playingPosition, FeedListAdapter2.playingView).reset();
		adapter.playVoice(feedId, FeedListAdapter2.playingPosition);//voicelen
	}
}

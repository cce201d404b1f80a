/*
 * Plays the video named by the "remotepath" extra in a view built by the shared VideoPlayerManager
 * instance. onCreate creates and binds that view. onResume binds it again if the player is not
 * ready and then plays, and onPause pauses.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jaldatec.xiucai.utils.VideoPlayerManager;
import com.umeng.analytics.MobclickAgent;

public class FeedVideoPlayerActivity extends Activity {
	private Intent intent;
	private String url;
	 String TAG="MainActivity";
	VideoPlayerManager plyer;
	View root;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "____onCreate");
		 intent = getIntent();
		 url=intent.getStringExtra("remotepath");
		plyer = VideoPlayerManager.getInstance();
		 root = plyer.createView(this, url);
		setContentView(root);
		 plyer.onViewReady(root);
	}


	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG, "____onResume");
		// A null or not-ready player is fetched again and bound to the root view built in onCreate
		// before play is called.
		if (plyer==null||!plyer.isPlayerReady()) {
			plyer = VideoPlayerManager.getInstance();
			plyer.onViewReady(root);
		}
		plyer.play();

		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(FeedVideoPlayerActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e(TAG, "___onPause");
		plyer.pause();

		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
}

/*
 * Plays the video named by the "localpath" extra in a VideoView with standard playback controls,
 * under a title bar whose left item closes the screen. The close action is wired before the path
 * check, so it still works when an empty path stops setup with a toast.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * Plays the video at extra "localpath" (a file path or a URL).
 */
public class ShowVideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_video);
		((TextView) findViewById(R.id.tv_center)).setText("视频");
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String path = getIntent().getStringExtra("localpath");
		if (CommonUtils.isEmpty(path)) {
			CommonUtils.showToast(this, "视频不存在");
			return;
		}
		VideoView videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				CommonUtils.showToast(ShowVideoActivity.this, "视频无法播放");
				// Returning true marks the error as handled, so the toast replaces VideoView's own
				// error dialog.
				return true;
			}
		});
		videoView.setVideoPath(path);
		videoView.start();
	}
}

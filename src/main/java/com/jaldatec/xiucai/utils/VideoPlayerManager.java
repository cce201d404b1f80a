/*
 * Builds and runs a video playback screen as a single shared instance, with layouts, views and
 * styles looked up by resource name. Callers use createView(context, url) first, then onViewReady
 * with the returned view to bind controls and give the URL to the VideoView. onPrepared starts
 * playback and the one-second updateProgress loop. BufferingUpdateListener, PlayerMessageHandler,
 * CompletionListener and ProgressUpdater reach into the package-private fields to update the seek
 * bar and the loading dialog. The error, close and completion paths cast context to Activity and
 * finish it.
 */
package com.jaldatec.xiucai.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

public class VideoPlayerManager implements OnCompletionListener,
		OnErrorListener, OnPreparedListener, OnClickListener, OnTouchListener,
		OnSeekBarChangeListener {
	private View rootView = null;
	/**
	 * Null until bindViews runs and again after release. isPlayerReady, play, pause and
	 * updateProgress test it.
	 */
	VideoView videoView = null;
	private String url; // 视频播放地址
	private static String TAG = "VideoPlyer";
	private Button pauseButton;
	private TextView currentTimeView;
	private TextView totalTimeView;
	private ImageView closeButton;
	Context context;
	private LinearLayout bottomLayout;
	private final Handler progressHandler = new Handler();
	/**
	 * Computed from the bar in onProgressChanged and applied in onStopTrackingTouch.
	 */
	private int seekPosition;
	SeekBar progressBar;
	Dialog loadingDialog;

	/**
	 * Kept for the life of the process; each createView call replaces context and url on this same
	 * object.
	 */
	private static VideoPlayerManager instance = null;

	public static VideoPlayerManager getInstance() {
		if (instance == null) {
			instance = new VideoPlayerManager();
		}
		return instance;
	}

	@SuppressLint("InflateParams")
	public View createView(Context context, String url) {

		this.context = context;
		this.url = url;
		// The literal text "null" also counts as a missing URL. viewReady then stays false, so
		// onViewReady binds nothing and videoView stays null.
		if (url == null || "".equals(url) || "null".equals(url)) {
			Log.e(TAG, "the url is not avalible");
			rootView = new TextView(context);
			((TextView) rootView).setText("该视频地址不可用");
			viewReady = false;
		} else {
			createLoadingDialog();
			// The dialog is created and shown before inflation, and onPrepared or onError
			// dismisses it.
			showLoading();
			rootView = LayoutInflater.from(this.context).inflate(
					getLayoutId("video_cache"), null);
			viewReady = true;
		}

		return rootView;
	}

	public void onViewReady(View rootView) {
		if (viewReady) {
			bindViews(rootView);
		}
	}

	public boolean isPlayerReady() {
		return videoView != null;
	}

	private void bindViews(View rootView) {
		videoView = (VideoView) rootView.findViewById(getViewId("video_cache_video_view"));
		pauseButton = (Button) rootView.findViewById(getViewId("btnPause"));
		currentTimeView = (TextView) rootView
				.findViewById(getViewId("video_cache_current_time"));
		totalTimeView = (TextView) rootView
				.findViewById(getViewId("video_cache_total_time"));
		closeButton = (ImageView) rootView
				.findViewById(getViewId("video_cache_close"));
		progressBar = (SeekBar) rootView.findViewById(getViewId("skbProgress"));
		bottomLayout = (LinearLayout) rootView
				.findViewById(getViewId("video_controller_bottom_layout"));
		currentTimeView.setText("00:00");
		totalTimeView.setText("00:00");
		progressBar.setProgress(0);
		progressBar.setOnSeekBarChangeListener(this);
		closeButton.setOnClickListener(this);
		pauseButton.setOnTouchListener(this);
		videoView.setOnTouchListener(this);
		// Controls stay hidden until onPrepared. setVideoPath in preparePlayer begins preparing
		// the video.
		hideControls();
		preparePlayer();

	}

	private void showControls() {
		bottomLayout.setVisibility(View.VISIBLE);
		videoView.setEnabled(true);
	}

	private void hideControls() {
		bottomLayout.setVisibility(View.GONE);
		videoView.setEnabled(false);
	}

	private void preparePlayer() {
		videoView.setVideoPath(url);
		videoView.setKeepScreenOn(true);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		// onPrepared replaces this completion listener with a CompletionListener, which also
		// finishes the Activity.
		videoView.setOnCompletionListener(this);
	}

	private void createLoadingDialog() {
		// getIdentifier returns 0 when no style of that name exists.
		loadingDialog = new Dialog(context, getStyleId("Dialog_loading_noDim"));
		ProgressBar progressBar = new ProgressBar(context);
		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(progressBar);
	}

	final void showLoading() {
		loadingDialog.show();
	}

	final void hideLoading() {
		loadingDialog.dismiss();
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		showPauseButton();
	}

	@Override
	public boolean onError(MediaPlayer player, int arg1, int arg2) {
		Log.e(TAG, "mediaplayer runs error,error code:" + arg1 + ":" + arg2);
		// Both queues are cleared before the dialog is dismissed, so no pending tick or message
		// can show it again.
		progressHandler.removeCallbacksAndMessages(null);
		messageHandler.removeCallbacksAndMessages(null);
		hideLoading();
		release();
		if (context != null) {
			Toast.makeText(context, "该视频无法正常播放，请重试", Toast.LENGTH_SHORT)
					.show();
			((Activity) context).finish();
		}

		return false;
	}

	/**
	 * Written by BufferingUpdateListener, read by PlayerMessageHandler and sendProgressMessage; it
	 * stays 0 until the first buffering update.
	 */
	int bufferPercent = 0;

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		Log.e(TAG, "the mediaplayer id prepared.");

		totalTimeView.setText(formatTime(mediaPlayer.getDuration()));
		mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.start();
		hideLoading();
		showControls();
		// Starts the one-second tick loop, which runs until release or onError clears
		// progressHandler.
		updateProgress();
	}

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new PlayerMessageHandler(this);

	@Override
	public void onClick(View v) {
		if (v.getId() == closeButton.getId()) {
			Log.e(TAG, "close this page and release source.");
			release();
			((Activity) context).finish();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (videoView != null) {
			// The seek target scales progress back to ms: with a duration of 120000, progress 25
			// and a max of 100, it is 30000.
			seekPosition = videoView.getDuration() * progress
					/ seekBar.getMax();
			currentTimeView.setText(formatTime(videoView.getCurrentPosition()));
			// fromUser is not checked, so this also runs when updateProgress changes the bar.
			sendProgressMessage();
			// A paused video resumes on any bar change, and another progress tick is posted.
			if (videoView.isPlaying() == false) {
				videoView.start();
				if (pauseButton.getVisibility() == View.VISIBLE) {
					pauseButton.setVisibility(View.GONE);
				}
				updateProgress();
			}
		}

	}

	private void sendProgressMessage() {
		if (videoView != null) {
			// Builds the same message layout as BufferingUpdateListener: what is the position,
			// arg1 the scaled progress and arg2 bufferPercent.
			int currentProgress = progressBar.getMax()
					* videoView.getCurrentPosition() / videoView.getDuration();
			Message message = messageHandler.obtainMessage(
					videoView.getCurrentPosition(), currentProgress,
					bufferPercent);
			messageHandler.sendMessage(message);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (videoView != null && videoView.isPlaying()) {
			// The seek happens only when the thumb is let go and only while playing, using the
			// last position computed during the drag.
			videoView.seekTo(seekPosition);
		}

	}

	/**
	 * Minutes do not wrap into hours: 125000 ms gives "02:05" and 3725000 ms gives "62:05".
	 */
	private String formatTime(int milliseconds) {
		int m = (milliseconds / 1000) / 60;
		int s = (milliseconds / 1000) % 60;
		return padZero(m) + ":" + padZero(s);
	}

	private String padZero(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * Posts a ProgressUpdater a second later, which calls this method again. The loop repeats until
	 * release or onError removes the callbacks.
	 */
	public void updateProgress() {
		if (videoView != null) {
			int position = videoView.getCurrentPosition();
			int m = (position / 1000) / 60;
			int s = (position / 1000) % 60;
			currentTimeView.setText(padZero(m) + ":" + padZero(s));
			// Before preparation the duration can be 0 or negative, so progress is held at 0
			// rather than dividing by it.
			int currentProgress = videoView.getDuration() <= 0 ? 0 : progressBar.getMax()
					* videoView.getCurrentPosition() / videoView.getDuration();
			progressBar.setProgress(currentProgress);
			Runnable updaterRunnable = new ProgressUpdater(this);
			progressHandler.postDelayed(updaterRunnable, 1000);
		}
	}

	/**
	 * Set by createView; it tells onViewReady whether the video layout was inflated.
	 */
	private boolean viewReady = false;

	private void showPauseButton() {
		pauseButton.setVisibility(View.VISIBLE);
	}

	private void hidePauseButton() {
		pauseButton.setVisibility(View.GONE);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A touch on the video toggles between play and pause. The pause button only resumes.
		// Returning false leaves the event unconsumed.
		if (view.getId() == videoView.getId()) {
			Log.e(TAG, "the mediaview id clicked.");
			if (videoView.isPlaying()) {
				videoView.pause();
				showPauseButton();
			} else {
				hidePauseButton();
				videoView.start();
			}
		} else if (view.getId() == pauseButton.getId()) {
			Log.e(TAG, "the pause button is clicked.");
			if (videoView != null) {
				videoView.start();
				hidePauseButton();
			}
		}
		return false;
	}

	/**
	 * Only clears both handler queues and drops the VideoView reference. It does not stop playback
	 * or dismiss the dialog, and afterwards play, pause and isPlayerReady see no player.
	 */
	public void release() {
		if (progressHandler != null) {
			progressHandler.removeCallbacksAndMessages(null);
		}
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
		}
		if (videoView != null) {
			videoView = null;
		}

	}

	public void pause() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	public void play() {
		if (videoView != null) {
			videoView.start();
			updateProgress();
		}
	}

	/**
	 * These three lookups resolve resources by name in the app's package and return 0 when none
	 * match. They need the context set by createView.
	 */
	public int getLayoutId(String name) {
		return context.getResources().getIdentifier(name, "layout",
				context.getPackageName());
	}
	public int getViewId(String name) {
		return context.getResources().getIdentifier(name, "id",
				context.getPackageName());
	}
	public int getStyleId(String name) {
		return context.getResources().getIdentifier(name, "style",
				context.getPackageName());
	}
}

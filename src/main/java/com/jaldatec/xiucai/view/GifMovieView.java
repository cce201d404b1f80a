/*
 * Downloads a GIF from a URL into the app cache and plays it as a looping animation, scaled to fit
 * and centred in the view. readGifFormNet starts the download, and the success callback decodes
 * the file into movie and clears movieStart. onDraw then picks the frame from the time elapsed
 * since the first draw and schedules the next frame while the view is visible.
 */
package com.jaldatec.xiucai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Plays an animated GIF downloaded from a URL, fitted into the view and looping.
 */
public class GifMovieView extends View {

	private Movie movie;
	private long movieStart;

	public GifMovieView(Context context) {
		this(context, null);
	}

	public GifMovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movie draws only in software.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	/** Downloads the GIF through the app's HTTP client into the cache and starts playing it when it arrives. */
	public void readGifFormNet(final String url) {
		// The cache file name comes from the URL's hash, so downloading the same URL again writes
		// to the same file.
		String target = new File(getContext().getCacheDir(), "gif" + Math.abs(url.hashCode()) + ".gif").getPath();
		new HttpUtils().download(url, target, new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				movie = Movie.decodeFile(responseInfo.result.getPath());
				// Zero tells onDraw to take the next draw's time as the start, so playback begins
				// at the first frame.
				movieStart = 0;
				invalidate();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				error.printStackTrace();
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A movie that is still null (before the download finishes or when decoding fails) or has
		// no size draws nothing.
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		// A zero duration would make the modulo below divide by zero, so one second is used
		// instead; with 800 ms and 2500 ms elapsed, the frame time is 100.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - movieStart) % duration));
		// For a 300x200 view and a 100x100 movie, scale is min(3, 2) = 2 and the 200x200 picture
		// is shifted by (50, 0).
		float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		canvas.save();
		canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
		// Each draw schedules the next one, and that keeps the animation running.
		if (getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}

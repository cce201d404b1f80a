package com.jaldatec.xiucai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

	/** Downloads the GIF on a worker thread and starts playing it when it arrives. */
	public void readGifFormNet(final String url) {
		new Thread() {
			@Override
			public void run() {
				try {
					String address = url;
					String server = System.getProperty("standin.server");
					if (server != null) {
						// Every request of the app goes to the stand-in server, path and query kept.
						URL u = new URL(url);
						address = server + u.getFile();
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(30000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
					in.close();
					conn.disconnect();
					final byte[] data = out.toByteArray();
					post(new Runnable() {
						@Override
						public void run() {
							movie = Movie.decodeByteArray(data, 0, data.length);
							movieStart = 0;
							invalidate();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - movieStart) % duration));
		float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		canvas.save();
		canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}

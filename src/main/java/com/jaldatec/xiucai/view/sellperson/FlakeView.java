package com.jaldatec.xiucai.view.sellperson;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 金币雨: gold coins falling from the top, each at its own speed and size; ones that leave the
 * bottom start again at the top. Runs between resume() and pause().
 */
public class FlakeView extends View {

	private static class Flake {
		float x, y, size, speed;
	}

	private final List<Flake> flakes = new ArrayList<Flake>();
	private final Random random = new Random();
	private final Paint coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private boolean running;
	private long lastTime;

	public FlakeView(Context context) {
		super(context);
		density = getResources().getDisplayMetrics().density;
		coinPaint.setColor(0xFFFFD700);
		rimPaint.setColor(0xFFDAA520);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(2 * density);
		addFlakes(8);
	}

	public int getNumFlakes() {
		return flakes.size();
	}

	public void addFlakes(int count) {
		for (int i = 0; i < count; i++) {
			Flake f = new Flake();
			f.size = (8 + random.nextInt(12)) * density;
			// x is a fraction of the width until the view is sized; y starts above the top.
			f.x = random.nextFloat();
			f.y = -f.size - random.nextInt(Math.max(1, getHeight() + 1));
			f.speed = (60 + random.nextInt(120)) * density;
			flakes.add(f);
		}
		invalidate();
	}

	public void pause() {
		running = false;
	}

	public void resume() {
		running = true;
		lastTime = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long now = SystemClock.uptimeMillis();
		float secs = running && lastTime != 0 ? (now - lastTime) / 1000f : 0;
		lastTime = now;
		for (Flake f : flakes) {
			f.y += f.speed * secs;
			if (f.y - f.size > getHeight()) {
				f.y = -f.size;
				f.x = random.nextFloat();
			}
			float cx = f.x * getWidth();
			canvas.drawCircle(cx, f.y, f.size / 2, coinPaint);
			canvas.drawCircle(cx, f.y, f.size / 2, rimPaint);
		}
		if (running) {
			postInvalidateOnAnimation();
		}
	}
}

package com.jaldatec.xiucai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

/**
 * The text layer of a design: the text typed in the given EditText, drawn in the chosen colour,
 * moved, scaled and rotated like a TouchImageView. Tapping it puts the cursor back in the
 * EditText.
 */
public class TouchTextView extends TouchImageView {

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;

	public TouchTextView(Context context, final EditText editText) {
		super(context, null);
		textPaint.setTextSize(28 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setColor(0xFF000000);
		String typed = editText.getText().toString();
		text = typed.equals("") ? " " : typed;
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.requestFocus();
			}
		});
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	@Override
	protected float contentWidth() {
		return Math.max(1, textPaint.measureText(text));
	}

	@Override
	protected float contentHeight() {
		return textPaint.descent() - textPaint.ascent();
	}

	@Override
	protected void drawContent(Canvas canvas) {
		canvas.drawText(text, 0, -textPaint.ascent(), textPaint);
	}
}

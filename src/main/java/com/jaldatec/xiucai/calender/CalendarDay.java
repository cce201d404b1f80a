/*
 * Draws one cell of a month grid onto the canvas, using the paints and cell size held by its
 * CalendarView. The cell's row and column place it, and its DayType picks the text color and
 * whether a ring is drawn around the day number.
 */
package com.jaldatec.xiucai.calender;

import android.graphics.Canvas;
import android.graphics.Color;

class CalendarDay {
	public int column;
	public CustomDate date;
	public int row;
	public DayType type;
	final CalendarView calendarView;

	public CalendarDay(CalendarView calendarView, CustomDate date, DayType type, int column, int row) {
		this.calendarView = calendarView;
		this.date = date;
		this.type = type;
		this.column = column;
		this.row = row;
	}

	/**
	 * The color is set on every draw because textPaint is shared by all cells; for a signed day
	 * with cellSize 80 at column 2, row 1, the ring is centered at (200, 120) with radius 26.
	 */
	public void draw(Canvas canvas) {
		switch (type) {
			case CURRENT_MONTH_SIGNDAY :
				calendarView.textPaint.setColor(Color.parseColor("#333333"));
				canvas.drawCircle((float) (calendarView.cellSize * (column + 0.5)), (float) ((row + 0.5) * calendarView.cellSize), calendarView.cellSize / 3, calendarView.strokePaint);
				break;
			case CURRENT_MONTH_NOSIGNDAY :
				calendarView.textPaint.setColor(Color.parseColor("#333333"));
				break;
			case PAST_MONTH_DAY :
				calendarView.textPaint.setColor(Color.parseColor("#cccccc"));
			case NEXT_MONTH_DAY :
				calendarView.textPaint.setColor(Color.parseColor("#cccccc"));
				break;
		}
		String day = date.day + "";
		// The number is centered across the cell by half its measured width, and the baseline sits
		// at 0.7 of the row, raised by half the first digit's width.
		canvas.drawText(day, (float) ((column + 0.5) * calendarView.cellSize - calendarView.textPaint.measureText(day) / 2), (float) ((row + 0.7) * calendarView.cellSize - calendarView.textPaint.measureText(day, 0, 1) / 2), calendarView.textPaint);
	}

}

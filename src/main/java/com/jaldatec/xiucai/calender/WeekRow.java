/*
 * Draws one calendar row by asking each of its seven day cells to draw itself on the given canvas.
 */
package com.jaldatec.xiucai.calender;

import android.graphics.Canvas;

/**
 * One row of seven day cells in CalendarView.
 */
class WeekRow {
	final CalendarView calendarView;
	final int row;
	public CalendarDay[] days = new CalendarDay[7];

	WeekRow(CalendarView calendarView, int row) {
		this.calendarView = calendarView;
		this.row = row;
	}

	public void draw(Canvas canvas) {
		for (CalendarDay day : days) {
			// Slots start null, so a row that is only partly filled simply skips the empty cells.
			if (day != null) {
				day.draw(canvas);
			}
		}
	}
}

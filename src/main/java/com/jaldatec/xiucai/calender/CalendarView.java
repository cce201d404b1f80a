/*
 * Shows one month as a 6 by 7 grid of square cells and marks with a ring each day found in a list
 * of sign-in records. buildDays fills the WeekRow array from currentDate and the records, onDraw
 * asks each row to draw, and onSizeChanged sets the cell size and text size that the cells read.
 * previousMonth and nextMonth move currentDate and call refresh, which rebuilds the grid and
 * redraws, and a short tap selects the cell under it.
 */
package com.jaldatec.xiucai.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jaldatec.xiucai.bean.RedenvelopesBean;

import java.util.ArrayList;

public class CalendarView extends View {
	/**
	 * Static, so it is shared by every CalendarView, and each new view replaces it in initDate.
	 */
	private static CustomDate currentDate;
	private float downX;
	private float downY;
	private int height;
	private boolean initialized;
	Paint strokePaint;
	Paint textPaint;
	private int touchSlop;
	private int width;
	/**
	 * Sign-in records matched against current-month days; when this is null or empty, every
	 * current-month day is built as not signed.
	 */
	private ArrayList<RedenvelopesBean.BuildTime> signedDates;
	private WeekRow[] weeks = new WeekRow[6];

	private CalendarDay selectedDay;
	/**
	 * Side of one square cell in pixels; it stays zero until onSizeChanged runs.
	 */
	int cellSize;

	public CalendarView(Context context, ArrayList<RedenvelopesBean.BuildTime> arrayList) {
		super(context);
		this.signedDates = arrayList;
		init(context);
	}

	private void init(Context context) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.parseColor("#333333"));

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initDate();
	}

	private void initDate() {
		currentDate = new CustomDate();
		buildDays();
	}

	// fills a 6x7 grid with the tail of the previous month, the current month and the head of the next
	private void buildDays() {
		int pastDay = CalendarUtils.getDaysInMonth(currentDate.year, currentDate.month - 1);
		int monthDay = CalendarUtils.getDaysInMonth(currentDate.year, currentDate.month);
		// skipDays is the number of leading cells given to the previous month.
		int skipDays = CalendarUtils.getWeekdayOffset(currentDate.year, currentDate.month);
		int currentMonDay = 0;
		for (int week = 0; week < 6; week++) {
			weeks[week] = new WeekRow(this, week);
			for (int day = 0; day < 7; day++) {
				int index = week * 7 + day;
				if (index >= skipDays && index < skipDays + monthDay) {
					currentMonDay++;
					CustomDate modifiDayForObject = CustomDate.modifiDayForObject(currentDate, currentMonDay);
					if (signedDates != null && signedDates.size() > 0) {
						if (hasSignedDate(modifiDayForObject)) {
							weeks[week].days[day] = new CalendarDay(this, modifiDayForObject, DayType.CURRENT_MONTH_SIGNDAY, day, week);
						} else {
							weeks[week].days[day] = new CalendarDay(this, modifiDayForObject, DayType.CURRENT_MONTH_NOSIGNDAY, day, week);

						}
					} else {
						weeks[week].days[day] = new CalendarDay(this, modifiDayForObject, DayType.CURRENT_MONTH_NOSIGNDAY, day, week);

					}
				} else if (index < skipDays) {
					// Previous-month cells count back from that month's last day: with skipDays 3
					// and pastDay 30, indexes 0, 1 and 2 get days 28, 29 and 30.
					weeks[week].days[day] = new CalendarDay(this, new CustomDate(currentDate.year, currentDate.month - 1, pastDay - (skipDays - index - 1)), DayType.PAST_MONTH_DAY, day, week);
				} else if (index >= skipDays + monthDay) {
					// Next-month cells number from 1: with skipDays 3 and monthDay 31, index 34 is
					// day 1 and index 41 is day 8.
					weeks[week].days[day] = new CalendarDay(this, new CustomDate(currentDate.year, currentDate.month + 1, index - skipDays - monthDay + 1), DayType.NEXT_MONTH_DAY, day, week);
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int week = 0; week < 6; week++) {
			if (weeks[week] != null) {
				weeks[week].draw(canvas);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// Square cells sized by the smaller fit, e.g. 700x480 gives min(480/6, 700/7) = min(80,
		// 100) = 80.
		cellSize = Math.min(height / 6, width / 7);

		if (!initialized) {
			initialized = true;
		}

		// Text is a third of the cell with the fraction dropped by int division, so 80-pixel cells
		// give size 26.
		textPaint.setTextSize(cellSize / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN :
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP :
				float upX = event.getX() - downX;
				float upY = event.getY() - downY;
				// Only a press and release within touchSlop on both axes counts as a tap, and the
				// cell comes from the press point: downX 250 with cellSize 80 gives column 3.
				if (Math.abs(upX) < touchSlop && Math.abs(upY) < touchSlop) {
					onCellClicked((int) (downX / cellSize), (int) (downY / cellSize));
				}
				break;
		}
		// Returning true claims the gesture, so the ACTION_UP that follows a handled ACTION_DOWN
		// is delivered here too.
		return true;
	}

	private void onCellClicked(int x, int y) {

		// Touches beyond column 6 or row 5 are ignored, such as those in space left over when the
		// view is larger than 7 by 6 cells.
		if (x < 7 && y < 6) {

			// The saved copy of the previously selected day is put back at its own row and column
			// before a new selection is taken.
			if (selectedDay != null) {
				weeks[selectedDay.row].days[selectedDay.column] = selectedDay;
			}
			if (weeks[y] != null) {
				// selectedDay is a new CalendarDay with the clicked cell's type and position and
				// the same date object, so setting week on the cell's date also changes the copy's
				// date.
				selectedDay = new CalendarDay(this, weeks[y].days[x].date, weeks[y].days[x].type, weeks[y].days[x].column, weeks[y].days[x].row);
				weeks[y].days[x].date.week = x;
				refresh();
			}
		}
	}

	/**
	 * Wraps January back to December of the previous year, then rebuilds and redraws.
	 */
	public void previousMonth() {
		if (currentDate.month == 1) {
			currentDate.month = 12;
			currentDate.year--;
		} else {
			currentDate.month--;
		}
		refresh();
	}

	/**
	 * Wraps December forward to January of the next year, then rebuilds and redraws.
	 */
	public void nextMonth() {
		if (currentDate.month == 12) {
			currentDate.month = 1;
			currentDate.year++;
		} else {
			currentDate.month++;
		}
		refresh();
	}

	/**
	 * Every cell is rebuilt from currentDate before invalidate, so the next onDraw shows the new
	 * month.
	 */
	public void refresh() {
		buildDays();
		invalidate();
	}

	private boolean hasSignedDate(CustomDate date) {
		boolean hasSigned = false;
		for (RedenvelopesBean.BuildTime signDate : signedDates) {
			// Each buildtime must split on '-' into at least year, month and day parts, or the
			// array access throws; one leading zero is stripped from month and day, so "03"
			// matches String.valueOf(3).
			String[] timeString = signDate.buildtime.split("-");
			String year = timeString[0];
			String month = timeString[1];
			String day = timeString[2];
			if (month.startsWith("0")) {
				month = month.substring(1, month.length());
			}
			if (day.startsWith("0")) {
				day = day.substring(1, day.length());
			}
			if (String.valueOf(date.year).equals(year) && String.valueOf(date.month).equals(month) && String.valueOf(date.day).equals(day)) {
				hasSigned = true;
				break;
			}
		}
		return hasSigned;
	}

}

package com.jaldatec.xiucai.calender;

import java.util.Calendar;

/**
 * Month arithmetic for CalendarView. month is 1..12; 0 means December of the year before and
 * 13 January of the year after.
 */
public class CalendarUtils {

	private static Calendar firstDay(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		return c;
	}

	public static int getDaysInMonth(int year, int month) {
		return firstDay(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** How many grid cells (weeks start on Sunday) come before the month's first day. */
	public static int getWeekdayOffset(int year, int month) {
		return firstDay(year, month).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}
}

package com.jaldatec.xiucai.calender;

import java.util.Calendar;

/**
 * A calendar day. month is 1..12 here (CalendarView may pass 0 or 13 for the neighbouring
 * months); week is the grid column last tapped on this day.
 */
public class CustomDate {
	public int year;
	public int month;
	public int day;
	public int week;

	/** Today. */
	public CustomDate() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
	}

	public CustomDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/** The given day of date's month. */
	public static CustomDate modifiDayForObject(CustomDate date, int day) {
		return new CustomDate(date.year, date.month, day);
	}
}

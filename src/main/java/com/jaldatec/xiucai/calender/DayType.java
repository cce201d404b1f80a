package com.jaldatec.xiucai.calender;

/**
 * Chooses how CalendarDay.draw colours and marks each cell.
 */
enum DayType {
	CURRENT_MONTH_SIGNDAY, // 当前月签到了的
	CURRENT_MONTH_NOSIGNDAY, // 当前月没有签到的
	PAST_MONTH_DAY, // 过去月的天
	NEXT_MONTH_DAY; // 下月的天
}

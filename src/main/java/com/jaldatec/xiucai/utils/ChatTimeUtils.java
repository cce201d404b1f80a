/*
 * Turns a chat timestamp string into a short display label. The string is parsed to a Date, and
 * its calendar day is compared with today and yesterday. The hour and minute in the label are cut
 * from the raw text, not reformatted, so they keep any leading zeros. A parse failure is only
 * printed, and the method carries on.
 */
package com.jaldatec.xiucai.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChatTimeUtils {
    private static  String TAG = "ChatTimeUtils" ;

    /***
     * 计算聊天时间
     * @param strTime  聊天时间的原始时间，格式 yyyy-M-d HH:mm:ss
     * @return  今天的返回 "时: 分"，昨天的返回 "昨天 时: 分"，其他返回 "月日时: 分"
     */
    public  static  String  formatChatTime(String strTime) {

        String strTimeNow = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());

        Date date = null;
        Date dateNow = null;
        // Single-letter M and d accept both padded and unpadded months and days, so "3" and "03"
        // both parse.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        try {
            date = formatter.parse(strTime);
            dateNow = formatter.parse(strTimeNow);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int l_j = (int) ((dateNow.getTime() - date.getTime()) * 1.0 / 3.6E06);

        Calendar calendar = Calendar.getInstance();
        int one = calendar.get(Calendar.DATE); //今天的日
        calendar.get(Calendar.HOUR_OF_DAY);  //今天的小时

        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(strTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println("时间转化后的毫秒数为：" + instance.getTimeInMillis());
        long millis = instance.getTimeInMillis();
        long min1 = millis / 1000 / 60;  //的到聊天时间的分钟数

        long l = System.currentTimeMillis();
        long min2 = l / 1000 / 60;

        // The day is the third dash-separated part of the date portion. It is kept as text for the
        // label, and its leading zero is removed later.
        String day = strTime.split(" ")[0].split("-")[2]; //得到day
        int day_chat = Integer.parseInt(day);
        // The full date is compared: 0 for today, 1 for yesterday, -1 for any other day.
        Calendar chatCal = Calendar.getInstance();
        // The Date parsed on the earlier line with the "yyyy-M-d HH:mm:ss" pattern feeds the day
        // comparison.
        chatCal.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls back across month and year ends, so the first of a month still finds
        // the last day of the previous month.
        yesterday.add(Calendar.DATE, -1);
        int i = isSameDay(calendar, chatCal) ? 0 : (isSameDay(yesterday, chatCal) ? 1 : -1);  //得到与今天之间的差值天数

        if(i == 1) { //昨天
            // Given the time part "14:07:09", this yields "昨天 14: 07"; the seconds are dropped.
            return  "昨天 " + strTime.split(" ")[1].split(":")[0] +
                    ": " + strTime.split(" ")[1].split(":")[1];
        } else if(i == 0){
            return  strTime.split(" ")[1].split(":")[0] +
                    ": " + strTime.split(" ")[1].split(":")[1];
        } else {
            // The month is copied as written, so "03" stays "03". A day of "05" becomes "5",
            // giving a label like "03月5日14: 07".
            return strTime.split(" ")[0].split("-")[1] + "月" +
                    (day.startsWith("0") ? day.substring(1) : day) + "日" +
                    strTime.split(" ")[1].split(":")[0] +
                    ": " + strTime.split(" ")[1].split(":")[1];
        }
    }

    /**
     * Year and day-of-year are compared together, so the same calendar day in different years
     * never matches.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

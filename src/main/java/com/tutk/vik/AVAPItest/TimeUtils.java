/*
 * Formats and parses times with SimpleDateFormat, defaulting to the pattern yyyy-MM-dd HH:mm:ss
 * and using the device's default time zone and locale. Each call builds its own formatter, so
 * calls from different threads share no formatter state. Each overload without a pattern delegates
 * to the matching overload that takes one.
 */
package com.tutk.vik.AVAPItest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    private static final String defTimeFormat = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return getCurrentTime(defTimeFormat);
    }

    public static String getCurrentTime(String timeformat){
        SimpleDateFormat sf = new SimpleDateFormat(timeformat);
        return sf.format(new Date());
    }

    public String dateToTime(Date date) {
        return dateToTime(date, defTimeFormat);
    }

    public String dateToTime(Date date, String timeformat) {
        SimpleDateFormat sf = new SimpleDateFormat(timeformat);
        return sf.format(date);
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param longtime 毫秒时间戳
     */
    public String timeStampToTimeSecond(long longtime) {
        return timeStampToTimeSecond(longtime, defTimeFormat);
    }

    public String timeStampToTimeMilliSecond(long longtime){
        return timeStampToTimeSecond(longtime, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public String timeStampToTimeSecond(long timestamp, String timeformat) {
        SimpleDateFormat sf = new SimpleDateFormat(timeformat);
        // format(Object) accepts the boxed long as epoch milliseconds. For example, 0 in a UTC
        // time zone gives "1970-01-01 00:00:00", and the milliseconds variant gives "1970-01-01
        // 00:00:00.000".
        return sf.format(timestamp);
    }

    //获取当前时间戳
    public long currentTimeStamp() {
        return new Date().getTime();
    }

    //获取当前时间戳
    public String currentTimeStampString() {
        return String.valueOf(new Date().getTime());
    }

    /**
     * 把时间转换为时间戳
     *
     */
    public long timeToTimeStamp(String time) {
        return timeToTimeStamp(time, defTimeFormat);

    }

    public long timeToTimeStamp(String time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        long stamp = 0;
        try {
            // A string that does not match the pattern prints a stack trace and leaves date null,
            // so 0 is returned; this is indistinguishable from a real epoch time.
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            stamp = date.getTime();
        }
        return stamp;
    }

    public String timeOfTimeStampString(String time) {
        return timeOfTimeStampString(time, defTimeFormat);

    }

    public String timeOfTimeStampString(String time, String pattern) {
        // For example, "1970-01-01 00:00:01" in a UTC time zone gives "1000", and unparsable input
        // gives "0".
        return String.valueOf(timeToTimeStamp(time, pattern));

    }
}

/*
 * Turns timestamps into relative Chinese labels or formatted strings and re-formats date strings
 * between patterns. The three convert methods share one ladder: under a minute, under an hour,
 * under a day and on the same local calendar day, else a fixed pattern; they differ only in that
 * last pattern. isSameDay supports them by comparing local day numbers derived from a time zone
 * offset.
 */
package com.fenvolin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化工具
 */
public class TimeFormatUtils {

    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatMD = "MM-dd";


    /**
     * For a past time, 150,000 ms ago gives 2分钟前 by integer division, and 3 hours ago on the same
     * local day gives 3小时前; 3 hours ago but before midnight falls through to yyyy-MM-dd.
     */
    public static String convertTimeLag(long time) {
        long currentTime = System.currentTimeMillis();
        long lag = currentTime - time;
        if (lag >= 0 && lag < 1000 * 60) {
            return "刚刚";
        } else if (lag < 1000 * 60 * 60) {
            return String.valueOf(lag / (1000 * 60)) + "分钟前";
        } else if (lag < 1000 * 60 * 60 * 24 && isSameDay(time, currentTime, TimeZone.getDefault())) {
            return String.valueOf(lag / (1000 * 60 * 60)) + "小时前";
        } else {
            return formatTime(time, dateFormatYMD);
        }
    }

    public static String convertMDHMTimeLag(long time) {
        long currentTime = System.currentTimeMillis();
        long lag = currentTime - time;
        if (lag >= 0 && lag < 1000 * 60) {
            return "刚刚";
        } else if (lag < 1000 * 60 * 60) {
            return String.valueOf(lag / (1000 * 60)) + "分钟前";
        } else if (lag < 1000 * 60 * 60 * 24 && isSameDay(time, currentTime, TimeZone.getDefault())) {
            return String.valueOf(lag / (1000 * 60 * 60)) + "小时前";
        } else {
            return formatTime(time, dateFormatMDHM);
        }
    }

    public static String convertMDTimeLag(long time) {
        long currentTime = System.currentTimeMillis();
        long lag = currentTime - time;
        if (lag >= 0 && lag < 1000 * 60) {
            return "刚刚";
        } else if (lag < 1000 * 60 * 60) {
            return String.valueOf(lag / (1000 * 60)) + "分钟前";
        } else if (lag < 1000 * 60 * 60 * 24 && isSameDay(time, currentTime, TimeZone.getDefault())) {
            return String.valueOf(lag / (1000 * 60 * 60)) + "小时前";
        } else {
            return formatTime(time, dateFormatMD);
        }
    }

    /**
     * 格式化时间
     *
     * @param time   时间戳
     * @param format 输出格式
     * @return 格式化的时间
     */
    public static String formatTime(long time, String format) {
        // An invalid pattern makes the constructor throw; it is caught and null is returned, so
        // callers get null rather than an exception.
        String strFormat;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            strFormat = sdf.format(new Date(time));
        } catch (Exception e) {
            strFormat = null;
            e.printStackTrace();
        }
        return strFormat;
    }

    /**
     * 获取简易的时间
     *
     * @return 简易的时间字串
     */
    public static String getTimeShort() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date currentTime = new Date();
        String dateString = formatter.format(currentTime);
        return dateString;
    }


    /**
     * Only instants less than one day apart can match; within that window they must also fall on
     * the same local day number.
     */
    public static boolean isSameDay(long timeA, long timeB, TimeZone timeZone) {
        long interval = timeA - timeB;
        return interval < MILLIS_IN_DAY && interval > -1 * MILLIS_IN_DAY
                && millis2Days(timeA, timeZone) == millis2Days(timeB, timeZone);
    }

    private static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000;

    /**
     * Adding the zone offset before dividing counts days in local time: at an offset of 28,800,000
     * ms, an instant 20 hours past UTC midnight lands in the next local day.
     */
    private static long millis2Days(long ms, TimeZone timeZone) {
        return (ms + timeZone.getOffset(ms)) / MILLIS_IN_DAY;
    }

    /**
     * Parses strTime with strFrom and re-renders it with strTo; a non-matching string gives an
     * empty string.
     */
    public static String getStringDateShort(String strTime, String strFrom, String strTo) {
        Date dateDetail = null;
        SimpleDateFormat sDateFromat = new SimpleDateFormat(strFrom);
        String strDate = "";
        try {
            dateDetail = sDateFromat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateDetail != null) {
            sDateFromat = new SimpleDateFormat(strTo);
            strDate = sDateFromat.format(dateDetail);
            return strDate;
        }
        return "";
    }

    /**
     * 格式化时间
     *
     * @param data
     * @param dateFromat
     * @param dateTo
     * @return
     */
    public static String format(String data, String dateFromat, String dateTo) {
        // Both formats use Locale.CHINA, so localized month or weekday names are read and written
        // in Chinese whatever the device locale; a parse failure returns an empty string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFromat, Locale.CHINA);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(dateTo, Locale.CHINA);
        String result = "";
        try {
            Date date = simpleDateFormat.parse(data);
            result = simpleDateFormat1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}

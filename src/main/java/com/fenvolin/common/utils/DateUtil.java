/*
 * Date helpers that parse and format day and timestamp strings, compare dates with the current
 * time, and shift dates by years or months. Many methods use the four shared static formats
 * declared first, so a pattern change there alters all of them; the others build a
 * SimpleDateFormat per call. Parse failures are mostly printed and turned into an empty string,
 * null, false, Long.MIN_VALUE or an unchanged Calendar rather than thrown.
 */
package com.fenvolin.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间操作类
 */
public class DateUtil {

    /**
     * Shared, static and mutable; yyyy_MM_dd serves both to parse incoming day strings and to
     * format results.
     */
    public static SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat HH_mm = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat yyyy_MM = new SimpleDateFormat("yyyy年MM月");

    /**
     * True only when diffDayWithToday returns 0; an empty or unparseable date gives Long.MIN_VALUE
     * and so false.
     */
    public static boolean isToday(String date) {
        long day = diffDayWithToday(date);
        return day == 0;
    }

    /**
     * Returns the signed whole-day distance from today to date, positive for future days: one day
     * after today gives 1, one before gives -1. Long.MIN_VALUE marks empty or unparseable input,
     * so callers must test for it first.
     */
    public static long diffDayWithToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return Long.MIN_VALUE;
        }
        // Formatting now and parsing it back drops the time of day, so both instants are midnight
        // and their difference is whole days.
        String mToday = yyyy_MM_dd.format(new Date(System.currentTimeMillis()));
        long diffInDays = Long.MIN_VALUE;
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(yyyy_MM_dd.parse(date));
            long time1 = day.getTimeInMillis();
            day.setTime(yyyy_MM_dd.parse(mToday));
            long time2 = day.getTimeInMillis();
            // Rounding rather than truncating absorbs days of 23 or 25 hours, e.g. 82,800,000 ms
            // divides to 0.958 and rounds to 1.
            String diffInDaysStr = String
                    .valueOf(Math.round((time1 - time2) / (1000.0 * 60 * 60 * 24)));
            // The quotient is rounded to the nearest whole day before the value goes through Integer.parseInt.
            diffInDays = Integer.parseInt(diffInDaysStr);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return diffInDays;
    }

    /**
     * 当前日期
     *
     * @return
     */
    public static String getTodayDate() {
        Date date = new Date();
        return yyyy_MM_dd.format(date);
    }

    /**
     * 当前年月
     *
     * @return
     */
    public static String getCurrentYearAndMonth() {
        Date date = new Date();
        return yyyy_MM.format(date);
    }

    /**
     * Returns "--" for a null time; a new formatter is built from format on each call, and an
     * invalid pattern throws to the caller.
     */
    public static String getDateFormatToShow(Long time, String format) {
        if (time == null) {
            return "--";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(new Date(time));
    }

    public static String transDateToStr(Date date) {
        try {
            return yyyy_MM_dd.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //得到若干年前的日期
    public static String getDiffYearDateBefore(int diff) {
        // Keeps month and day; when that day does not exist in the target year, Calendar.add moves
        // it to the month's last day. A negative diff moves forward instead.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        //这利用Calendar 这个类，减去对应的年数
        calendar.add(Calendar.YEAR, -diff);
        //再转换为时间
        date = calendar.getTime();
        return yyyy_MM_dd.format(date);
    }

    //得到若干年后的日期
    public static String getDiffYearDateAfter(int diff) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        //这利用Calendar 这个类，加上对应的年数
        calendar.add(Calendar.YEAR, diff);
        //再转换为时间
        date = calendar.getTime();
        return yyyy_MM_dd.format(date);
    }

    /**
     * Returns a Calendar at midnight of the parsed day; empty or unparseable input leaves it at
     * the current instant, so a failure looks like now.
     */
    public static Calendar transDateToCalendar(String timeStr) {
        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(timeStr)) {
            return calendar;
        }
        try {
            Date dateExpire = yyyy_MM_dd.parse(timeStr);
            calendar.setTime(dateExpire);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    //判断当前日期是否在某个日期区间
    public static boolean isDateInRange(String startTime,
                                        String endTime, SimpleDateFormat sdf) {

        // A null sdf falls back to the full yyyy-MM-dd HH:mm:ss pattern, so both strings must then
        // include the time.
        if (null == sdf) {
            sdf = yyyy_MM_dd_HH_mm_ss;
        }

        try {
            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(endTime);
            if (null != date1 && null != date2) {
                Date nowTime = new Date();
                // Both bounds are inclusive; any exception from parsing ends in false.
                if (nowTime.getTime() >= date1.getTime()
                        && nowTime.getTime() <= date2.getTime()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 转换格式
     *
     * @param source  时间原字符串
     * @param strFrom 源时间的格式
     * @param strTo   目标时间的格式
     * @return
     */
    public static String transferDateFormat(String source, String strFrom, String
            strTo) {
        // Returns an empty string for empty source or when source does not match strFrom;
        // otherwise re-renders the parsed instant in strTo.
        if (TextUtils.isEmpty(source)) return "";

        Date dateDetail = null;
        String strDate = "";
        SimpleDateFormat sDateFromat = new SimpleDateFormat(strFrom);
        try {
            // parse reads from the start of source and ignores trailing text, so a string longer
            // than strFrom still succeeds.
            dateDetail = sDateFromat.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateDetail != null) {
            sDateFromat = new SimpleDateFormat(strTo);
            strDate = sDateFromat.format(dateDetail);
            strDate = sDateFromat.format(dateDetail);
            return strDate;
        }
        return "";
    }

    //将时间改为月日，时分的格式
    public static String getStringDateWithMDHS(String strTime) {
        // Expects yyyy-MM-dd HH:mm and returns MM月dd日 HH:mm, or an empty string when the input
        // does not parse.
        String Value = "";
        String strFrom = "yyyy-MM-dd HH:mm";
        Date dateDetail = null;
        String strDate = "";
        SimpleDateFormat sDateFromat = new SimpleDateFormat(strFrom);
        try {
            dateDetail = sDateFromat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateDetail != null) {
            strFrom = "MM月dd日 HH:mm";
            sDateFromat = new SimpleDateFormat(strFrom);
            strDate = sDateFromat.format(dateDetail);
            strDate = sDateFromat.format(dateDetail);
            return strDate;
        }
        return Value;
    }

    //将时间改为年月的格式
    public static String getStringDateShort(String strTime) {
        String Value = "";
        String strFrom = "yyyy-MM-dd HH:mm";
        Date dateDetail = null;
        String strDate = "";
        SimpleDateFormat sDateFromat = new SimpleDateFormat(strFrom);
        try {
            dateDetail = sDateFromat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateDetail != null) {
            strFrom = "yyyy年MM月";
            sDateFromat = new SimpleDateFormat(strFrom);
            strDate = sDateFromat.format(dateDetail);
            return strDate;
        }
        return Value;
    }


    //将日期改为yyyy-MM-dd的格式
    public static String getStringDateFormat(String strTime) {
        // Turns yyyy年MM月dd日 input into yyyy-MM-dd, or an empty string when it does not parse.
        String Value = "";
        String strFrom = "yyyy年MM月dd日";
        Date dateDetail = null;
        String strDate = "";
        SimpleDateFormat sDateFromat = new SimpleDateFormat(strFrom);
        try {
            dateDetail = sDateFromat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateDetail != null) {
            strFrom = "yyyy-MM-dd";
            sDateFromat = new SimpleDateFormat(strFrom);
            strDate = sDateFromat.format(dateDetail);
            strDate = sDateFromat.format(dateDetail);
            return strDate;
        }
        return Value;
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * Labels date as today, yesterday or the day before by comparing its yyyy-MM-dd string with
     * those of the last three calendar days, then appends HH:mm; any other day, future ones
     * included, gets the full date before the time.
     */
    public static String getCreateTimeText(Date date) {
        String timeStr = HH_mm.format(date);
        String today = "";
        String yesterday = "";
        String beforeYesterday = "";
        Date currentDate = new Date();

        Calendar cld = Calendar.getInstance();
        cld.setTime(currentDate);
        today = yyyy_MM_dd.format(cld.getTime());//今天

        // DAY_OF_YEAR add carries across month and year boundaries, so the first day of a year
        // yields the last day of the previous year.
        cld.add(Calendar.DAY_OF_YEAR, -1);//得到昨天时间了
        yesterday = yyyy_MM_dd.format(cld.getTime());

        cld.add(Calendar.DAY_OF_YEAR, -1);//得到前天时间了
        beforeYesterday = yyyy_MM_dd.format(cld.getTime());

        String dateStr = yyyy_MM_dd.format(date);
        if (dateStr.equals(today)) {
            return "今天 " + timeStr;
        } else if (dateStr.equals(yesterday)) {
            return "昨天 " + timeStr;
        } else if (dateStr.equals(beforeYesterday)) {
            return "前天 " + timeStr;
        } else {
            return dateStr + " " + timeStr;
        }

    }

    /**
     * Compares the week of year and, to separate weeks with the same number in different years,
     * the year and day of year of each date's week start.
     */
    public static boolean isSameWeekWithToday(Date date) {
        if (date == null) {
            return false;
        }

        try {
            Calendar todayCalendar = Calendar.getInstance();
            Calendar targetDateCalendar = Calendar.getInstance();

            Date currentDate = new Date();
            todayCalendar.setTime(currentDate);
            targetDateCalendar.setTime(date);
            int currentWeek = todayCalendar.get(Calendar.WEEK_OF_YEAR);
            int theWeek = targetDateCalendar.get(Calendar.WEEK_OF_YEAR);
            // Steps back to the first day of the week: with Sunday (1) first, a Wednesday (4)
            // moves back (4 - 1 + 7) % 7 = 3 days; with Monday (2) first, a Sunday moves back (1 -
            // 2 + 7) % 7 = 6.
            todayCalendar.add(Calendar.DAY_OF_MONTH, -((todayCalendar.get(Calendar.DAY_OF_WEEK)
                    - todayCalendar.getFirstDayOfWeek() + 7) % 7));
            targetDateCalendar.add(Calendar.DAY_OF_MONTH, -((targetDateCalendar.get(Calendar.DAY_OF_WEEK)
                    - targetDateCalendar.getFirstDayOfWeek() + 7) % 7));
            return currentWeek == theWeek
                    && todayCalendar.get(Calendar.YEAR) == targetDateCalendar.get(Calendar.YEAR)
                    && todayCalendar.get(Calendar.DAY_OF_YEAR) == targetDateCalendar.get(Calendar.DAY_OF_YEAR);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Matches the year, the week of year and the day of year.
     */
    public static boolean isSameDay(Date date) {
        if (date == null) {
            return false;
        }

        try {
            Calendar todayCalendar = Calendar.getInstance();
            Calendar targetDateCalendar = Calendar.getInstance();

            Date currentDate = new Date();
            todayCalendar.setTime(currentDate);
            targetDateCalendar.setTime(date);
            int currentWeek = todayCalendar.get(Calendar.WEEK_OF_YEAR);
            int theWeek = targetDateCalendar.get(Calendar.WEEK_OF_YEAR);
            int currentday = todayCalendar.get(Calendar.DAY_OF_YEAR);
            int targetday = targetDateCalendar.get(Calendar.DAY_OF_YEAR);
            return currentWeek == theWeek && currentday == targetday
                    && todayCalendar.get(Calendar.YEAR) == targetDateCalendar.get(Calendar.YEAR);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 将字符串日期转成 Date
     *
     * @return
     */
    public static Date dateParseToTime(String dateTime) {
        // Parses with the shared yyyy-MM-dd HH:mm:ss format; empty or unparseable text returns
        // null, so callers must check before use.
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        Date date = null;
        try {
            SimpleDateFormat simpleDateFormat = yyyy_MM_dd_HH_mm_ss;
            date = simpleDateFormat.parse(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 当前日期
     *
     * @return
     */
    public static String getTodayDetailDate() {
        Date date = new Date();
        return yyyy_MM_dd_HH_mm_ss.format(date);
    }

    /**
     * 获取结束时间上个月的最后一天
     */
    public static String getEndDateLastMonth(String endDate) {
        // endDate must be a non-null yyyy-MM-dd string; null throws on isEmpty, and unparseable
        // text makes dateParseToTime return null, which setTime cannot take.
        if (endDate.isEmpty()) {
            return "";
        } else {
            //得到一个日期
            Calendar calendar = Calendar.getInstance();
            // A fixed time is appended because dateParseToTime needs the full timestamp pattern.
            calendar.setTime(dateParseToTime(endDate + " " + "01:01:01"));
            //往前移动一个月
            calendar.add(Calendar.MONTH, -1);
            //设为该月的最后一天
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // After moving back one month the day is set to that month's actual length, so any end
            // date in March yields the last day of February, the 28th or 29th by year.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(calendar.getTime());
        }
    }
}

/*
 * Turns Date values into display strings through shared SimpleDateFormat patterns, and picks among
 * them by comparing a date with the current clock. formatRelativeTime reads a 'yyyy-MM-dd
 * HH:mm:ss' text and maps its age to a relative label or a month-day form. For school-timetable
 * events, the section helpers turn the first recurrence date plus a section number into epoch
 * milliseconds. Formats and Calendars use the device's default time zone, while startOfDayMillis
 * uses a fixed offset of eight hours.
 */
package com.netease.lemon.util;

import android.util.Log;

import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventVO;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private final static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.PRC);
    /**
     * Month and day are unpadded, so formatRelativeTime's substring(5) relies on a four-digit year
     * to drop just the year and its suffix character.
     */
    private final static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.PRC);
    /**
     * Used by parseCompactDate for recurrence dates; a yyyyMMdd text becomes local midnight of
     * that day.
     */
    private final static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.PRC);
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.PRC);
    private final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.PRC);
    /**
     * Layout that formatRelativeTime expects; characters 5 to 10 of such a text are the MM-dd
     * part.
     */
    private final static SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.PRC);
    private final static SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm", Locale.PRC);
    private final static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("M月dd日 HH:mm", Locale.PRC);
    private final static SimpleDateFormat chineseYearMonthDayTimeFormat = new SimpleDateFormat("yyyy年M月dd日 HH:mm", Locale.PRC);
    private final static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.PRC);
    private final static SimpleDateFormat yearMonthDayNoPadFormat = new SimpleDateFormat("yyyy-M-dd", Locale.PRC);

    public static String formatDay(Date date) {
        return dayFormat.format(date);
    }

    public static String formatChineseDate(Date date) {
        return chineseDateFormat.format(date);
    }

    public static String formatCompactDate(Date date) {
        return compactDateFormat.format(date);
    }

    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    public static String formatDateTimeSeconds(Date date) {
        return dateTimeSecondFormat.format(date);
    }

    /**
     * Returns null instead of throwing when the text does not fit; the section helpers treat that
     * null as no time.
     */
    public static Date parseCompactDate(String s) {
        Date ret = null;
        try {
            ret = compactDateFormat.parse(s);
        } catch (ParseException e) {
            Log.i("DateUtil", "fail to parse", e);
        }
        return ret;
    }

    public static String formatSmartDateTime(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Another year gets the full year form; within this year, today gets only HH:mm and any
        // other day gets month, day and time.
        if (today.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) {
            return chineseYearMonthDayTimeFormat.format(date);
        }
        else {
            // The year already matches here, so month plus day of month identifies today.
            if (today.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                return clockFormat.format(date);
            }
            else {
                return monthDayTimeFormat.format(date);
            }
        }
    }

    /**
     * Same year test as formatSmartDateTime but without time: other years show an unpadded month,
     * this year shows zero-padded MM-dd.
     */
    public static String formatShortDate(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (today.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) {
            return yearMonthDayNoPadFormat.format(date);
        }
        else {
            return monthDayFormat.format(date);
        }
    }

    /**
     * timeStamp, when not 0, supplies the month-day text for intervals of a day or more instead of
     * collectTimeText.
     */
    public static String formatRelativeTime(String collectTimeText, long timeStamp) {
        ParsePosition pos = new ParsePosition(0);
        // A blank text counts as now, so it lands in the under-one-minute branch and never reaches
        // the substring calls. With a ParsePosition, parse returns null on bad text instead of
        // throwing.
        Date collectTime = StringUtil.isBlank(collectTimeText) ? new Date() :
            DateUtil.dateTimeSecondFormat.parse(collectTimeText, pos);
        if (collectTime == null) return "刚刚";
        Date now = new Date();
        long interval = now.getTime() - collectTime.getTime();
        // Negative intervals, from times ahead of the device clock, also land here.
        if (interval < 60 * 1000) {   //60 seconds
            return "刚刚";
        } else if (interval < 45 * 60 * 1000) { //45 minutes
            long mins = DateUtil.toMinutes(interval);
            // Minutes are truncated, e.g. 150,000 ms is 150 s and shows 2.
            return (mins > 0 ? mins : 1) + "分钟前";
        } else if (interval < 24 * 60 * 60 * 1000) {//24 hours
            long hours = DateUtil.toHours(interval);
            // Truncation makes the clamp matter: exactly 45 minutes, 2,700,000 ms, gives 0 hours
            // and shows 1.
            return (hours > 0 ? hours : 1) + "小时前";
        } else if (interval < 2 * 24 * 60 * 60 * 1000) {//2 days
            return timeStamp == 0 ? "昨天" : DateUtil.formatChineseDate(new Date(timeStamp)).substring(5);
        } else if (interval < 30L * 24 * 60 * 60 * 1000) {//30 days
            // This branch and the two below build the same result.
            return timeStamp == 0 ? collectTimeText.substring(5, 10) : DateUtil.formatChineseDate(new Date(timeStamp)).substring(5);
        } else if (interval < 336L * 24 * 60 * 60 * 1000) {//336 days
            return timeStamp == 0 ? collectTimeText.substring(5, 10) : DateUtil.formatChineseDate(new Date(timeStamp)).substring(5);
        } else {
            return timeStamp == 0 ? collectTimeText.substring(5, 10) : DateUtil.formatChineseDate(new Date(timeStamp)).substring(5);
        }
    }

    /**
     * Each step truncates, so toHours of 3,599,999 ms is 3599 s, then 59 min, then 0.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    /**
     * Returns 0 for non-SchoolTable events or when the section or first recurrence date is missing
     * or unparseable; otherwise local midnight of that date plus startSection + 8 hours, e.g.
     * section 2 gives 10 hours after midnight.
     */
    public static long getSectionStartMillis(EventVO eventVO) {
        if (eventVO.getType() != CalendarType.SchoolTable) {
            return 0;
        }
        org.json.JSONObject summary = eventVO.getSummary();
        int startSection = 0;
        try {
            // optString yields an empty string for a missing key, which parseInt rejects; the
            // broad catch also covers a null summary.
            startSection = Integer.parseInt(summary.optString("startSection"));
        } catch (Exception e) {
            return 0;
        }

        String dateComp;

        if (eventVO.getRecDates() != null && eventVO.getRecDates().size() > 0) {
            // Only the first recurrence date is used, and it must be a String shaped like
            // yyyyMMdd.
            dateComp = (String) eventVO.getRecDates().get(0);
        } else {
            dateComp = "";
        }

        if (dateComp.length() == 0) {
            return 0L;
        }

        Date day = parseCompactDate(dateComp);
        if (day == null) {
            return 0L;
        }
        // The long literal keeps the product long; section 3 adds 11 * 3,600,000 = 39,600,000 ms.
        return day.getTime() + (startSection + 8) * 3600000L;
    }

    /**
     * Mirrors getSectionStartMillis but reads endSection, so the end is midnight plus endSection +
     * 8 hours.
     */
    public static long getSectionEndMillis(EventVO eventVO) {
        if (eventVO.getType() != CalendarType.SchoolTable) {
            return 0;
        }
        org.json.JSONObject summary = eventVO.getSummary();
        int endSection = 0;
        try {
            endSection = Integer.parseInt(summary.optString("endSection"));
        } catch (Exception e) {
            return 0;
        }

        String dateComp;

        if (eventVO.getRecDates() != null && eventVO.getRecDates().size() > 0) {
            dateComp = (String) eventVO.getRecDates().get(0);
        } else {
            dateComp = "";
        }

        if (dateComp.length() == 0) {
            return 0L;
        }

        Date day = parseCompactDate(dateComp);
        if (day == null) {
            return 0L;
        }
        return day.getTime() + (endSection + 8) * 3600000L;
    }

    //only compares the calendar day; returns -1, 0 or 1
    public static int compareDays(Date early, Date late) {
        // Fields come from the default time zone, so the same two instants can compare differently
        // on devices in other zones.
        Calendar early_calendar = Calendar.getInstance();
        early_calendar.setTime(early);
        int early_year = early_calendar.get(Calendar.YEAR);
        int early_month = early_calendar.get(Calendar.MONTH);
        int early_day = early_calendar.get(Calendar.DAY_OF_MONTH);

        Calendar late_calendar = Calendar.getInstance();
        late_calendar.setTime(late);
        int late_year = late_calendar.get(Calendar.YEAR);
        int late_month = late_calendar.get(Calendar.MONTH);
        int late_day = late_calendar.get(Calendar.DAY_OF_MONTH);

        if (early_year < late_year) return -1;
        if (early_year > late_year) return 1;

        if (early_month < late_month) return -1;
        if (early_month > late_month) return 1;

        if (early_day < late_day) return -1;
        if (early_day > late_day) return 1;

        return 0;
    }

    /**
     * Shifts by eight hours into a fixed UTC+8 day, truncates to a multiple of 86,400,000 ms and
     * shifts back, ignoring the device zone; e.g. current 0 gives 0 - 28,800,000 = -28,800,000.
     * Division truncates toward zero, so this floors only for current at or above -28,800,000.
     */
    public static long startOfDayMillis(long current) {
        return (current + 8 * 60 * 60 * 1000) / (60 * 60 * 24 * 1000) * (60 * 60 * 24 * 1000) - 8 * 60 * 60 * 1000;
    }
}

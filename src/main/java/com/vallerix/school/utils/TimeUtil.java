/*
 * Date helpers over "yyyy-MM-dd" strings. Each call builds a fresh strict formatter through
 * dateFormat, and parse turns a bad string into an unchecked exception. getWeekDate combines
 * parsing with getWeekOfDate, which numbers Monday as 1 and Sunday as 7, to step back to Monday
 * and list the seven days from there.
 */
package com.vallerix.school.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具，日期格式为yyyy-MM-dd；一周从周一开始
 */
public class TimeUtil {

    private static SimpleDateFormat dateFormat() {
        // A new SimpleDateFormat on every call means no instance is shared between threads, since
        // the class keeps parsing state inside itself.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing makes "2024-02-30" fail instead of rolling over into March.
        format.setLenient(false);
        return format;
    }

    /**
     * 今天
     */
    public static String getDateTime() {
        return dateFormat().format(Calendar.getInstance().getTime());
    }

    /**
     * date所在周周一到周日的7个日期
     */
    public static List<String> getWeekDate(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // A bad date throws ParseException here, before getWeekOfDate parses the same string
        // again.
        calendar.setTime(dateFormat().parse(date));
        // Moves back to Monday. For a Wednesday getWeekOfDate gives "3", so the shift is 1-3 = -2
        // days; for a Sunday it gives "7", so the shift is -6.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - Integer.parseInt(getWeekOfDate(date)));
        List<String> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(dateFormat().format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    /**
     * 当前月份，如"3"
     */
    public static String getDateMonth() {
        // Calendar.MONTH counts from 0, so March is 2 and the +1 gives "3".
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * 当前年份
     */
    public static String getDateYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 当前年的12个月，格式yyyy-MM
     */
    public static List<String> getMonthsOfYear() {
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // For example "2024-03". The year is read again on each pass of the loop.
            months.add(String.format(Locale.CHINA, "%s-%02d", getDateYear(), i));
        }
        return months;
    }

    /**
     * 该日期所在月的天数
     */
    public static int getDaysOfMonth(String date) {
        // The actual maximum day of that month, so "2024-02-10" gives 29.
        return parse(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 该日期是周几："1"为周一，"7"为周日
     */
    public static String getWeekOfDate(String date) {
        int day = parse(date).get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 and Saturday as 7. Subtracting 1 makes Monday (2) into 1
        // and Saturday into 6, and Sunday is mapped to 7 separately.
        return String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1);
    }

    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat().parse(date));
        } catch (ParseException e) {
            // Wraps the checked exception so callers need not declare ParseException. The message
            // is the input string.
            throw new IllegalArgumentException(date, e);
        }
        return calendar;
    }
}

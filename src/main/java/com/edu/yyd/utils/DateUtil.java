/*
 * Date helpers that use the device's default locale and time zone. getDateFormart builds a new
 * SimpleDateFormat on every call, and isToday compares a date with the current moment through
 * isSameDate.
 */
package com.edu.yyd.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getDateFormart(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static boolean isToday(Date date) {
        return isSameDate(date, new Date());
    }

    /**
     * True when both fall on the same calendar day; false if either is null.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Year and day-of-year together identify one day; DAY_OF_YEAR alone would match a date
        // with the same day a year later.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}

package com.edu.yyd.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss" in local time.
     */
    public static String formatTimeYYYYMMDDHHMMSS(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}

/*
 * Formats epoch milliseconds by handing them to DateUtil, so the device's default locale and time
 * zone apply.
 */
package com.edu.yyd.utils;

import java.util.Date;

public class TimeUtils {

    /**
     * Formats milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss" in local time.
     */
    public static String formatTimeYYYYMMDDHHMMSS(long time) {
        return DateUtil.getDateFormart(new Date(time), "yyyy-MM-dd HH:mm:ss");
    }
}

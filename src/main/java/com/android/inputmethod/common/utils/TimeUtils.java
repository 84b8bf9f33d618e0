/*
 * Converts minutes, hours or days to milliseconds.
 */
package com.android.inputmethod.common.utils;

@SuppressWarnings("WeakerAccess")
public final class TimeUtils {
    private static final int SECOND = 1000;// 1s = 1000ms
    private static final int MINUTE = 60 * SECOND;// 1min = 60 * 1000ms
    private static final int HOUR = 60 * MINUTE;// 1h = 60 * 60 * 1000ms
    private static final int DAY = 24 * HOUR;// 24h = 24 * 60 * 60 * 1000ms

    public static long minutesToMillis(int minutes) {
        return (long) minutes * MINUTE;
    }

    public static long hoursToMillis(int hours) {
        return (long) hours * HOUR;
    }

    public static long daysToMillis(int days) {
        // Casting to long before multiplying avoids int overflow: 25 days is 2,160,000,000 ms,
        // above the int maximum of 2,147,483,647.
        return (long) days * DAY;
    }
}

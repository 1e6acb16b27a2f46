/*
 * Formats a millisecond count as minutes and seconds, each zero-padded to two digits.
 */
package com.example.administrator.utils;

public class TimeUtil {
    /**
     * 将毫秒数格式化为 分:秒
     */
    public static String formatDuration(long duration) {
        // Example: 125000 gives minute 2 and second 5, so "02:05"; minutes are not capped, so
        // 3600000 gives "60:00".
        long minute = duration / 1000 / 60;
        long second = duration / 1000 % 60;
        return toTwo(minute) + ":" + toTwo(second);
    }

    public static String toTwo(long n) {
        return n < 10 ? "0" + n : n + "";
    }
}

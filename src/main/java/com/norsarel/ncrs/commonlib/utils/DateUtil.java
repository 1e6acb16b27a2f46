/*
 * Converts epoch seconds to a yyyy-MM-dd day, and checks whether such a day is today, both in the
 * device's default time zone.
 */
package com.norsarel.ncrs.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day checks on times given in seconds since the epoch.
 */
public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * @return the local day of epochSeconds as yyyy-MM-dd
     */
    public static String formatDate(long epochSeconds) {
        // Seconds become milliseconds here. The long parameter keeps the multiplication by 1000
        // from overflowing an int.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(epochSeconds * 1000));
    }

    /**
     * @param date a day as yyyy-MM-dd
     */
    public static boolean isToday(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        // Parsing then reformatting normalises the input, since SimpleDateFormat is lenient by
        // default and rolls an out-of-range day over. Input it can't parse throws ParseException.
        return format.format(format.parse(date)).equals(format.format(new Date()));
    }
}

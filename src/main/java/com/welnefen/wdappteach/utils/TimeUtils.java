package com.welnefen.wdappteach.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text helpers of the filter screens.
 */
public class TimeUtils {

    /**
     * Milliseconds of a date written in the given pattern, or 0 when it does not parse.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Drops the leading zeros of month and day: "2023-01-05" gives "2023-1-5".
     */
    public static String getDateNoZero(String date) {
        if (date == null) {
            return null;
        }
        String[] parts = date.split("-");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (i > 0) {
                sb.append("-");
                part = part.replaceFirst("^0+(?=\\d)", "");
            }
            sb.append(part);
        }
        return sb.toString();
    }
}

package com.jalbenor.suoluomen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server sends times as Unix seconds.
 */
public class DateUtils {
    /**
     * seconds → "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCompleteTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time * 1000));
    }

    /**
     * seconds → "yyyy-MM-dd HH:mm"; 0 (no time yet) → ""
     */
    public static String getCompleteTime2(long time) {
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time * 1000));
    }
}

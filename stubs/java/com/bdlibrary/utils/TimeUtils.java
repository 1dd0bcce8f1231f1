// Replaces com.bdlibrary's TimeUtils: millisecond times as "yyyy-MM-dd" and "yyyy-MM-dd HH:mm".
package com.bdlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String formatMillisToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String formatMillisToTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}

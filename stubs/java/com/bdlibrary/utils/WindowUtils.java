// Replaces com.bdlibrary's WindowUtils: the screen size in pixels.
package com.bdlibrary.utils;

import android.content.Context;

public class WindowUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

// Replaces xUtils' LogUtils (at the package the app imports): error-level logging.
package com.lidroid.xutils.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String msg) {
        Log.e("LogUtils", msg);
    }
}

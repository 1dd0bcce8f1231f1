// Replaces com.bdlibrary's StorageUtils: the external storage the app keeps its pictures, sounds and videos on.
package com.bdlibrary.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static boolean isMount() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getStorageDirectory() {
        return getStorageFile().getAbsolutePath();
    }

    public static File getStorageFile() {
        return Environment.getExternalStorageDirectory();
    }
}

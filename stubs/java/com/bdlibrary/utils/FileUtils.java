// Replaces com.bdlibrary's FileUtils: deletes a file given by path or File (null or empty paths are ignored).
package com.bdlibrary.utils;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        return path != null && path.length() > 0 && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}

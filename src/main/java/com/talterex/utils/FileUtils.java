package com.talterex.utils;

import android.os.Environment;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean checkSaveLocationExists() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

/*
 * Reports whether external storage is currently mounted with read and write access.
 */
package com.lp.player.util;

import android.os.Environment;

public class FileUtils {

    public static boolean sdAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

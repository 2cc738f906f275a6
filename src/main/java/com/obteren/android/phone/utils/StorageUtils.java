/*
 * Helpers for external storage: the root path, whether it is mounted, the free bytes reported by
 * StatFs, a capacity check against a needed size, and a readable size string.
 */
package com.obteren.android.phone.utils;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

public class StorageUtils {
    /**
     * Computed once when the class loads and ends with a slash, so callers can append a file name
     * directly.
     */
    private static final String SDCARD_ROOT = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/";

    public static String getSdcardRoot() {
        return SDCARD_ROOT;
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount reports a different state and yields false.
     */
    public static boolean isSdCardWrittenable() {

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    public static long getAvailableStorage() {

        String storageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        long availSize = 0;
        // The long cast before multiplying keeps block count times block size from overflowing
        // int. If StatFs throws, 0 is returned.
        try {
            StatFs stat = new StatFs(storageDirectory);
            // A file system block is assigned to storage as a whole.
            availSize = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        } catch (RuntimeException e) {
            return availSize;
        }

        return availSize;
    }

    public static boolean isAvailableStorage(long needSize) {
        long availSize = getAvailableStorage();
        // Because a failed size lookup yields 0, any positive needSize then counts as unavailable,
        // while needSize 0 always passes.
        if (availSize >= needSize) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Uses binary units with integer tests: 1,572,864 gives 1.5MB, 1536 gives 1KB because the KB
     * branch truncates, and 512 gives 512B.
     */
    public static String formatSize(long size) {
        String result;
        if (size / (1024 * 1024) > 0) {
            float tmpSize = (float) (size) / (float) (1024 * 1024);
            DecimalFormat df = new DecimalFormat("#.##");
            result = df.format(tmpSize) + "MB";
        } else if (size / 1024 > 0) {
            result = (size / (1024)) + "KB";
        } else
            result = size + "B";
        return result;
    }
}

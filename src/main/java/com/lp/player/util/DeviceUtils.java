/*
 * Static device queries: the display width in pixels from the resources' metrics, and whether the
 * running API level is at least Ice Cream Sandwich (14).
 */
package com.lp.player.util;

import android.content.Context;
import android.os.Build;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}

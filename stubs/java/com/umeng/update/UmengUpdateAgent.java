// Stand-in for UMeng update (not served by any registry): there is no update server, so every
// check answers "no update" (status 1) to the listener, on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    public static void setDefault() {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            });
        }
    }

    public static void forceUpdate(Context context) {
        update(context);
    }

    /** Never reached: no check finds an update. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}

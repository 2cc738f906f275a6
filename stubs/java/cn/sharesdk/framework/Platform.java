// Stand-in for ShareSDK (not served by any registry): a sign-in and share platform. There is
// no platform to sign in to, so asking for the user is reported as cancelled, on the main
// thread, and no account is ever valid.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.onCancel(Platform.this, ACTION_USER_INFOR);
                }
            });
        }
    }

    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
    }

    /** The signed-in account; empty, since no one signs in. */
    public static class PlatformDb {
        public String getUserId() {
            return null;
        }

        public String getUserName() {
            return null;
        }

        public String getUserIcon() {
            return null;
        }
    }
}

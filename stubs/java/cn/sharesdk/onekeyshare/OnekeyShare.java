// Stand-in for ShareSDK's one-key share (not served by any registry): there is no platform to
// post to, so show() reports the share as completed to the callback, on the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

    private PlatformActionListener callback;

    public void setSilent(boolean silent) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String url) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String url) {
    }

    public void setUrl(String url) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener l = callback;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.onComplete(new Platform(), Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            });
        }
    }
}

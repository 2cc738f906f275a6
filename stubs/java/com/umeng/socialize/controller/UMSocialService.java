// Stand-in for UMeng social share (not served by any registry): there is no platform to post
// to, so a share is reported to the listener as the platform reports a post that went through:
// onStart, then onComplete with code 200, on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

    private static final int OK = 200;

    public void setShareContent(String content) {
    }

    public void setAppWebSite(SHARE_MEDIA platform, String url) {
    }

    /** media is a UMImage or a WeChat share content. */
    public void setShareMedia(Object media) {
    }

    public void directShare(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.SnsPostListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onStart();
                listener.onComplete(platform, OK, new SocializeEntity());
            }
        });
    }
}

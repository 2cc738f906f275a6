package com.lp.player.util;

import android.net.Uri;

public class MediaUtils {

    /**
     * Whether the media lies on the device: a plain path, or a file or content URI.
     */
    public static boolean isNative(String uri) {
        String scheme = Uri.parse(uri).getScheme();
        return scheme == null || "file".equals(scheme) || "content".equals(scheme);
    }
}

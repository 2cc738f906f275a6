package com.lp.player.util;

import android.content.Intent;
import android.net.Uri;

public class IntentHelper {

    /**
     * The media to play: the intent's data URI.
     */
    public static Uri getIntentUri(Intent intent) {
        return intent.getData();
    }
}

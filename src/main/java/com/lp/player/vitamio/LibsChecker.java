package com.lp.player.vitamio;

import android.app.Activity;
import android.widget.Toast;

import io.vov.vitamio.Vitamio;

/**
 * Makes sure the player's decoders are ready before a player is built. While they are prepared,
 * the message given is shown.
 */
public class LibsChecker {

    public static boolean checkVitamioLibs(Activity context, int msgResId) {
        if (Vitamio.isInitialized(context))
            return true;
        Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
        return io.vov.vitamio.LibsChecker.checkVitamioLibs(context);
    }
}

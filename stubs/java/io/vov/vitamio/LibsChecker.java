/*
 * Stand-in for the Vitamio player library (io.vov.vitamio): makes sure the decoders are ready
 * before a player is built.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity context) {
        return Vitamio.isInitialized(context) || Vitamio.initialize(context, 0);
    }
}

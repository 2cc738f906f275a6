/*
 * Stand-in for the Vitamio player library (io.vov.vitamio): the real library unpacks its native
 * decoders before the first use. The stand-in has none to unpack, so initializing only records it.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    private static boolean sInitialized;

    public static boolean isInitialized(Context context) {
        return sInitialized;
    }

    /** rawId names the packed decoder libraries, which the stand-in does not need. */
    public static boolean initialize(Context context, int rawId) {
        sInitialized = true;
        return true;
    }
}

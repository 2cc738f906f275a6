/*
 * Stand-in for the Vitamio player library (io.vov.vitamio): its log helper, a message with
 * String.format arguments, written to the Android log.
 */
package io.vov.vitamio.utils;

public class Log {
    private static final String TAG = "Vitamio";

    public static void i(String msg, Object... args) {
        android.util.Log.i(TAG, args.length == 0 ? msg : String.format(msg, args));
    }
}

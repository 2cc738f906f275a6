/*
 * Each call reads or writes one value in the default shared preferences, which are looked up from
 * the context held in sSApplication.mContext.
 */
package com.lp.player.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obteren.android.phone.sSApplication;

/**
 * The application's default shared preferences.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(sSApplication.mContext);
    }

    public static float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public static void put(String key, String value) {
        // commit() writes to disk on the calling thread before it returns, and each put opens its
        // own editor, so several puts mean several writes.
        prefs().edit().putString(key, value).commit();
    }

    public static void put(String key, float value) {
        prefs().edit().putFloat(key, value).commit();
    }
}

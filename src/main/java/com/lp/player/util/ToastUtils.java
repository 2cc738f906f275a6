/*
 * Shows short or long toasts; the resource-id forms first look up the string and then hand it to
 * the text forms.
 */
package com.lp.player.util;

import android.content.Context;
import android.widget.Toast;

import com.obteren.android.phone.sSApplication;

/**
 * Toasts. The forms without a context use the application context.
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        showToast(sSApplication.mContext, text);
    }

    public static void showToast(int resId) {
        // getString throws Resources.NotFoundException when the id is not a string resource.
        showToast(sSApplication.mContext.getString(resId));
    }

    public static void showLongToast(String text) {
        Toast.makeText(sSApplication.mContext, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(int resId) {
        showLongToast(sSApplication.mContext.getString(resId));
    }
}

/*
 * Shows a message right away as a system toast of short duration.
 */
package com.obteren.android.phone.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class T {

	public static void showShort(Context pContext, String pMsg) {
		Toast.makeText(pContext, pMsg, Toast.LENGTH_SHORT).show();
	}
}

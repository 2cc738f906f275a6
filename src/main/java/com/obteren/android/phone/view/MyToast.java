/*
 * Shows a system toast at once from a text or a string resource id, passing the duration through
 * unchanged.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示Toast，duration同Toast的LENGTH_SHORT(0)、LENGTH_LONG(1)
 */
public class MyToast {

	public static void makeText(Context pContext, String pText, int pDuration) {
		Toast.makeText(pContext, pText, pDuration).show();
	}

	public static void makeText(Context pContext, int pResId, int pDuration) {
		Toast.makeText(pContext, pResId, pDuration).show();
	}
}

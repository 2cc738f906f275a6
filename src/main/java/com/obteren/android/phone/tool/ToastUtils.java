/*
 * Shows text as a toast by passing it straight to MyToast.makeText with the given duration.
 */
package com.obteren.android.phone.tool;

import android.content.Context;

import com.obteren.android.phone.view.MyToast;

/**
 * 旧版的Toast工具，交给MyToast显示
 */
public class ToastUtils {

	public static void show(Context pContext, String pText, int pDuration) {
		MyToast.makeText(pContext, pText, pDuration);
	}
}

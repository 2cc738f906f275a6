/*
 * Returns the display width in pixels from an activity's resources.
 */
package com.obteren.android.phone.utils;

import android.app.Activity;

/**
 * 通用工具
 */
public class CommonUtil {

	public static int getScreenWidth(Activity pActivity) {
		return pActivity.getResources().getDisplayMetrics().widthPixels;
	}
}

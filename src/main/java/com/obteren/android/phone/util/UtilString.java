/*
 * Static text checks: blank testing plus email and mobile-number patterns, each of which rejects
 * null and trims before matching.
 */
package com.obteren.android.phone.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class UtilString {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/**
	 * A "1", then a digit from 3 to 9, then nine more digits: 11 digits in all.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** null、空串或只有空白时为true */
	public static boolean isBlank(String pStr) {
		return pStr == null || pStr.trim().length() == 0;
	}

	public static boolean isNotBlank(String pStr) {
		return !isBlank(pStr);
	}

	public static boolean isEmail(String pStr) {
		return pStr != null && EMAIL.matcher(pStr.trim()).matches();
	}

	/** 11位手机号 */
	public static boolean isMobile(String pStr) {
		return pStr != null && MOBILE.matcher(pStr.trim()).matches();
	}
}

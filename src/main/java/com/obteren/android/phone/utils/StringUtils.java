/*
 * Static string helpers that mostly delegate: blank and mobile checks go to UtilString, time
 * formatting to the player's StringUtils; only the password and URL checks are done here.
 */
package com.obteren.android.phone.utils;

import com.obteren.android.phone.util.UtilString;

/**
 * 旧版的字符串工具：校验交给util.UtilString，时间格式交给播放器的StringUtils
 */
public class StringUtils {

	public static boolean isBlank(String pStr) {
		return UtilString.isBlank(pStr);
	}

	public static boolean isNotBlank(String pStr) {
		return UtilString.isNotBlank(pStr);
	}

	public static boolean isMobile(String pStr) {
		return UtilString.isMobile(pStr);
	}

	/** 密码为6-16位字母和数字 */
	public static boolean isPwd(String pStr) {
		// matches tests the whole string: 6 to 16 ASCII letters or digits and nothing else.
		return pStr != null && pStr.matches("[A-Za-z0-9]{6,16}");
	}

	/** 毫秒转为播放时间 */
	public static String generateTime(long pTime) {
		return com.lp.player.util.StringUtils.generateTime(pTime);
	}

	public static String getDateTime1() {
		return com.lp.player.util.StringUtils.getDateTime1();
	}

	/** 去掉url的参数部分 */
	public static String urlDeletePrm(String pUrl) {
		// Everything from the first '?' is dropped; "a/b?x=1" gives "a/b".
		int tIndex = pUrl.indexOf('?');
		return tIndex < 0 ? pUrl : pUrl.substring(0, tIndex);
	}
}

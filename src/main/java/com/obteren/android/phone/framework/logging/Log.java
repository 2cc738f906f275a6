/*
 * Logs info messages through LgUitls.i, always with the LgUitls.TEST tag.
 */
package com.obteren.android.phone.framework.logging;

import com.obteren.android.phone.utils.LgUitls;

/**
 * 日志输出
 */
public class Log {

	public static void i(String pMsg) {
		LgUitls.i(LgUitls.TEST, pMsg);
	}
}

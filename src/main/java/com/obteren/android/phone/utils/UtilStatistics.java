/*
 * Sends analytics events through Umeng's MobclickAgent and builds a timing trace in static state.
 * umengTimeCord appends a key and a timestamp to timeStr. umengTimeStat puts the whole string into
 * the shared map under one key and sends it as one event.
 */
package com.obteren.android.phone.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UtilStatistics {

	public static void umengStatistics(Context context, String actionName) {
		MobclickAgent.onEvent(context, actionName);
	}

	private static void umengStatistics(Context context, String actionName,
			Map<String, String> extraParams) {
		MobclickAgent.onEvent(context, actionName, extraParams);
	}

	public static void Log(String actionName) {

	}

	/**
	 * 记录时间
	 */
	public static String timeStr = "";

	public static void umengTimeCord(String timeKey) {
		// timeStr is only ever appended to here, so each report carries every entry recorded since
		// the class loaded.
		timeStr += timeKey + " : " + StringUtils.getDateTime1() + "/r";
		LgUitls.i(timeKey, StringUtils.getDateTime1());
	}

	private static String timeKeyStr = "timeKey";

	/**
	 * Public and static, so every caller shares this map.
	 */
	public static Map<String, String> map = new HashMap<String, String>();

	public static void umengTimeStat(Context context) {
		map.put(timeKeyStr, timeStr);
		umengStatistics(context, "get_video_url_time", map);
		
	}

}

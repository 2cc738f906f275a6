/*
 * Builds a URL by passing the application's context, BDTVConstants.bdtvid and the fixed UK value
 * to SignURL.signURL.
 */
package com.baidu.cloudtv;

import android.content.Context;

import com.baidu.cloudtv.signurl.SignURL;

/**
 * 云电视接口入口：用合作方标识签名本应用的bdtvid
 */
public class BaiduTvManager {

	private static final String UK = "st01";

	public static String getRealUrl(Context context) {
		return SignURL.signURL(context, BDTVConstants.bdtvid, UK);
	}
}

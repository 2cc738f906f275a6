package com.obteren.android.phone.bin.my.info;

import com.obteren.android.phone.share.info.InfoBaseApp;

/**
 * 用戶偏好類 </br> InfoUser [ user > preference ]
 */
public class InfoUserPreference extends InfoBaseApp {

	/**
	 * Int flags; both stay 0 when the response leaves them out.
	 */
	public int loop;// 是否循环播放

	public int skip;// 片头片尾跳过
}

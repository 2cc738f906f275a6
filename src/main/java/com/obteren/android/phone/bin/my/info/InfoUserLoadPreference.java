package com.obteren.android.phone.bin.my.info;

/**
 * 用戶緩存偏好</br> InfoUser [ user > load ]
 */
public class InfoUserLoadPreference {

	/**
	 * Plain class, not a BaseInfo; each int field defaults to 0 when unset.
	 */
	public int cache;// 缓存格式

	public int definition;// 清晰度

	public int webload;// 离线下载

}

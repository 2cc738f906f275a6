/*
 * Download source for one video: its url, total length and intro and outro skip times, plus int
 * constants for definition levels (1 to 4) and download kinds (5 to 7).
 */
package com.obteren.android.phone.obj;

public class DowVideoInfo extends BsAppInfo {
	public static final int DOWNLOAD_HIGHT = 5;
	/** 自动 */
	public static final int DEFINITION_AUTO = 1;
	/** 超清 */
	public static final int DEFINITION_HIGHT = 2;
	/** 高清 */
	public static final int DEFINITION_NORMAL = 3;
	/** 普清 */
	public static final int DEFINITION_SUPER = 4;

	/** 普通下载 */
	public static final int DOWNLOAD_NORMAL = 6;
	/** 高清下载 */
	public static final int DOWNLOAD_SUPER = 7;
	/** 下载地址 */
	public String url;
	/** 视频总时间 */
	public long timelength;
	/** 片头时间 */
	public long skip_before;
	/** 片尾时间 */
	public long skip_after;
}

/*
 * Definition levels 1 to 4 and download levels 5 to 7 share one integer range without overlap. An
 * instance carries a url, timelength, skip_before and skip_after.
 */
package com.obteren.android.phone;

public class VideoGlobal {
	public static final int DEFINITION_AUTO = 1; // 自动
	public static final int DEFINITION_HIGHT = 2; // 高清
	public static final int DEFINITION_NORMAL = 3; // 标清
	public static final int DEFINITION_SUPER = 4;// 超清
	
	public static final int DOWNLOAD_HIGHT = 5; //下载
	public static final int DOWNLOAD_NORMAL = 6;
	public static final int DOWNLOAD_SUPER = 7;

	public String url;
	public long timelength;
	public long skip_before;
	public long skip_after;
}

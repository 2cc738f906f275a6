/*
 * Playback source for one video: its url, intro and outro skip lengths and total length, with
 * integer codes for the auto, normal, high and super definitions.
 */
package com.obteren.android.phone.share.info;

public class InfoVideo extends InfoBaseApp{

	
	/**
	 * 普清
	 */
	public static final int DEFINITION_NORMAL = 3;
	/**
	 * 高清
	 */
	public static final int DEFINITION_HIGHT = 2;
	/**
	 * 超清
	 */
	public static final int DEFINITION_SUPER = 4; 
	
	/**
	 * 智能清晰度
	 */
	public static final int DEFINITION_AUTO = 1;
	
	
	
	/**
	 * Download codes 5 to 7 sit apart from the playback codes 1 to 4, so the two sets never share
	 * a value.
	 */
	public static final int DOWNLOAD_NORMAL = 6;
	public static final int DOWNLOAD_HIGHT  = 5;
	public static final int DOWNLOAD_SUPER  = 7;
	
	public String url;
	
	/**
	 * 片头长度
	 */
	public long   skip_before;
	
	/**
	 * 片尾时长
	 */
	public long skip_after;
	
	/**
	 * 影片总长度
	 * */
	public long   timelength;
	
}

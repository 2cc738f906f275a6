/*
 * Download list entry tying a video id and episode position to its BaiduInfo.
 */
package com.obteren.android.phone.obj;

public class DowListInfo extends BsInfo {
	/** video id */
	public long videoId;
	/** 第几集 */
	public int position;
	public String title;
	public BaiduInfo baiduInfo;
	/** name */
	public String name;
	/** 标记是否是选中 */
	public boolean isSelected;
}

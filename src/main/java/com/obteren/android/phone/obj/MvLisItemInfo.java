/*
 * One home category section with its movies, paging numbers and a tid; data starts as an empty
 * list.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

/**
 * 首页 - 电影, 电视剧, 综艺item列表
 *
 */
public class MvLisItemInfo extends BsAppInfo {
	public ArrayList<MvBsInfo> data;
	public int total_page;
	/** 当前的页数 */
	public int cur_page;
	public String title;
	/** 跳转到专题需要 */
	public int tid;

	public MvLisItemInfo() {
		this.data = new ArrayList<>();
	}
}

/*
 * History response whose source list is created empty on construction.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

/**
 * 我的历史记录返回数据封装类
 *
 */
public class MyHistoryReturn extends BsAppInfo {
	/**
	 * 源数据
	 */
	public ArrayList<MReturnHistory> source;

	public MyHistoryReturn() {
		this.source = new ArrayList<>();
	}
}

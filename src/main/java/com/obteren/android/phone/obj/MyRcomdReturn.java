/*
 * Holds the data list of a list response; type tags which kind of list the result belongs to.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

/**
 * 推荐、收藏、专题列表返回数据封装类
 */
public class MyRcomdReturn extends BsAppInfo {

	public ArrayList<MRtnData> data;
	/**
	 * 请求类型，由请求方设置
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

/*
 * User center response holding a validation result, message, user record and message list, plus a
 * type string kept private behind accessors.
 */
package com.obteren.android.phone.obj;

import java.util.ArrayList;

/**
 * 用户基本信息返回数据封装类
 * 
 * 
 */
public class MyCenterReturn extends BsAppInfo {

	/**
	 * validation 0 账号验证失败 1 账号验证成功
	 */
	public int validation;
	public String message;
	public MRtnUser user;
	public ArrayList<MRtnMsgs> messages;
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}

/*
 * User profile strings: nickname, photo, mobile, sex and birthday.
 */
package com.obteren.android.phone.obj;

public class MRtnUserProfile extends BsAppInfo {
	/**
	 * 用户基本信息
	 */
	public String nickname, photo, mobile, sex, birthday;
}

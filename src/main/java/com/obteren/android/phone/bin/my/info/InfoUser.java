package com.obteren.android.phone.bin.my.info;

import com.obteren.android.phone.share.info.InfoBaseApp;

/**
 * 用戶數據類 </br> InfoLogin [ user > profile ]
 */
public class InfoUser extends InfoBaseApp {

	public String nickname;// 别名

	public String photo;// 头像

	public String sex;// 性别

	public String email;// 邮箱

	public String mobile;// 电话

	/**
	 * Birthday stays a raw string; this class does no date parsing.
	 */
	public String birthday;// 生日

}

/*
 * Password-change response carrying the server's error messages as a list of type/text entries.
 */
package com.obteren.android.phone.bin.my.info;

import com.obteren.android.phone.share.info.InfoBaseApp;

import java.util.ArrayList;

/**
 * 修改用戶密碼界面返回信息
 */
public class InfoUserChangePassword extends InfoBaseApp {

	public ArrayList<InfoUserBase> messages;// 错误信息
}

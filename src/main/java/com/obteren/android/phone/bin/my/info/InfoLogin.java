/*
 * Login response holding the returned user data and a list of server messages.
 */
package com.obteren.android.phone.bin.my.info;

import com.obteren.android.phone.share.info.InfoBaseApp;

import java.util.ArrayList;

public class InfoLogin extends InfoBaseApp {

	public InfoLoginReturn user;// 用户返回数据

	public ArrayList<InfoUserBase> messages;

}

/*
 * Holds the login flag in memory and reads and writes the saved user name and password through
 * UtilsManager's spPUtils, under the keys username and password.
 */
package com.obteren.android.phone.manager;

import android.content.Context;

/**
 * 验证用户的管理类
 */
public class UserManager {
	private static UserManager um = null;
	/**
	 * Not persisted, so it starts false in every new process until setLogin is called.
	 */
	private boolean isLogin=false;

	private final static String username_key = "username";
	private final static String password_key = "password";

	private UserManager() {

	}

	public static synchronized UserManager getUserManager() {
		if (um == null) {
			um = new UserManager();
		}
		return um;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	/**
	 * The Context argument is not read here. UtilsManager.init must have run so that spPUtils
	 * exists.
	 */
	public String getUserName(Context context) {
		return UtilsManager.getInstance().spPUtils.getString(username_key);
	}

	public void saveUserName(Context context, String username) {
		UtilsManager.getInstance().spPUtils.putString(username_key, username);
	}

	public String getPassWord(Context context) {
		return UtilsManager.getInstance().spPUtils.getString(password_key);
	}

	public void savePassWord(Context context, String password) {
		UtilsManager.getInstance().spPUtils.putString(password_key, password);
	}
}

/*
 * Wraps the SharedPreferences file "private" in private mode. Writes are synchronous through
 * commit, and reads return 0 or null when a key is missing.
 */
package com.obteren.android.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 私有的SharedPreferences，存登录方式和账号
 */
public class UtilSPPrivate {

	private static final String FILE_NAME = "private";

	private SharedPreferences sp;

	public UtilSPPrivate(Context pContext) {
		sp = pContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public void putInt(String pKey, int pValue) {
		sp.edit().putInt(pKey, pValue).commit();
	}

	public int getInt(String pKey) {
		return sp.getInt(pKey, 0);
	}

	public void putString(String pKey, String pValue) {
		sp.edit().putString(pKey, pValue).commit();
	}

	public String getString(String pKey) {
		return sp.getString(pKey, null);
	}
}

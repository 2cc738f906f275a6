/*
 * Keeps the Context passed in at construction.
 */
package com.obteren.android.phone.utils;

import android.content.Context;

/**
 * 应用包信息工具
 */
public class UtilPackage {

	private Context mContext;

	public UtilPackage(Context pContext) {
		mContext = pContext;
	}
}

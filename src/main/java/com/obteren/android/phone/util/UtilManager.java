/*
 * Holds one shared set of utility objects. init must run with a Context before the public fields
 * are read, since they stay null until then, and each init call replaces them all.
 */
package com.obteren.android.phone.util;

import android.content.Context;

import com.obteren.android.phone.utils.UtilNet;

/**
 * 工具类管理，启动时init一次，之后通过getInstance()取各工具
 */
public class UtilManager {

	private static final UtilManager mInstance = new UtilManager();

	public UtilSharedP mUtilSharedP;
	public UtilPhone mUtilPhone;
	public UtilNet mUtilNet;
	public UtilFile mUtilFile;

	public static UtilManager getInstance() {
		return mInstance;
	}

	public void init(Context pContext) {
		mUtilSharedP = new UtilSharedP(pContext);
		mUtilPhone = new UtilPhone(pContext);
		mUtilNet = new UtilNet(pContext);
		mUtilFile = new UtilFile(pContext);
	}
}

/*
 * Holds one shared set of helper objects that other classes reach through its public fields, such
 * as spUtils in UidManager and spPUtils in UserManager.
 */
package com.obteren.android.phone.manager;

import android.content.Context;

import com.obteren.android.phone.util.UtilFile;
import com.obteren.android.phone.util.UtilPhone;
import com.obteren.android.phone.util.UtilSharedP;
import com.obteren.android.phone.utils.UitlActivity;
import com.obteren.android.phone.utils.UtilBitmap;
import com.obteren.android.phone.utils.UtilFit;
import com.obteren.android.phone.utils.UtilNet;
import com.obteren.android.phone.utils.UtilPackage;
import com.obteren.android.phone.utils.UtilSPPrivate;
import com.obteren.android.phone.utils.UtilScreen;

public class UtilsManager {

	/**
	 * Created eagerly, but every helper field stays null until init runs.
	 */
	private static UtilsManager mUtilManager = new UtilsManager();

	public UtilNet netUtils;
	public UtilPackage packageUtils;
	public UtilPhone phoneUtils;
	public UtilScreen screenUitls;
	public UtilFile filUitls;
	public UtilSharedP spUtils;
	public UtilSPPrivate spPUtils;
	public UitlActivity mUtilActivity;
	public UtilFit fitUtils;
	public UtilBitmap utilBitmap;

	public static UtilsManager getInstance() {
		return mUtilManager;
	}

	/**
	 * Each call builds new helpers and replaces the previous ones. Most take the given context,
	 * while UitlActivity and UtilBitmap are built without it.
	 */
	public void init(Context mContext) {
		netUtils = new UtilNet(mContext);
		packageUtils = new UtilPackage(mContext);
		phoneUtils = new UtilPhone(mContext);
		screenUitls = new UtilScreen(mContext);
		spPUtils = new UtilSPPrivate(mContext);
		spUtils = new UtilSharedP(mContext);
		mUtilActivity = new UitlActivity();
		filUitls = new UtilFile(mContext);
		fitUtils = new UtilFit(mContext);
		utilBitmap=new UtilBitmap();
	}

}

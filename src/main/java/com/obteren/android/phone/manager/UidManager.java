/*
 * Obtains a user id once and keeps it. init reads a stored id from UtilsManager's spUtils, and
 * only when that is blank runs a DataTask with this object as listener. onPreExecute points the
 * task at uid/get under Globals.URL_BASE, and onPostExecute parses the JSON reply and saves a
 * non-blank id. UtilsManager.init must run first.
 */
package com.obteren.android.phone.manager;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.obj.UidInfo;
import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.utils.StringUtils;
import com.obteren.android.phone.utils.Util;

public class UidManager implements DataTask.DataTaskListener {

	private static UidManager mInstance;

	private DataTask mDataTask;
	private String mUid;

	private UidManager() {
	}

	public static synchronized UidManager getInstance() {
		if (mInstance == null) {
			mInstance = new UidManager();
		}
		return mInstance;
	}

	@Override
	public void onPreExecute(DataTask dataTask) {
		String tUrl = Globals.URL_BASE + "uid/get";

		mDataTask.setUrl(tUrl);
	}

	@Override
	public void onPostExecute(int responseCode, String json, DataTask dataTask) {
		if (!StringUtils.isBlank(json)) {
			UidInfo tInfo = Util.loadFromJson(json, UidInfo.class);

			if (tInfo != null && tInfo.success) {
				// mUid is set whenever the reply reports success, even to a blank id, which isUid
				// then reports as false.
				mUid = tInfo.uid;
				if (StringUtils.isNotBlank(mUid)) {
					UtilsManager.getInstance().spUtils.setUid(mUid);
				}
			}
		}
	}

	public boolean isUid() {
		return StringUtils.isNotBlank(mUid);
	}

	public String getUid() {
		return mUid;
	}

	public void init() {
		mUid = UtilsManager.getInstance().spUtils.getUid();
		if (!StringUtils.isNotBlank(mUid)) {
			mDataTask = new DataTask(this);
			mDataTask.execute();
		}
	}
}

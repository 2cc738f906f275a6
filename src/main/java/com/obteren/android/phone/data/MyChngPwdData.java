/*
 * Sends an old and a new password to the change-password endpoint and reports the parsed reply to
 * a UILis. The request reuses one descriptor tagged MYCNGPWDDATA, and the callback stamps that
 * same tag on the MyCenterReturn so the listener can tell this result apart from others.
 */
package com.obteren.android.phone.data;

import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import net.tsz.afinal.http.AjaxParams;

/**
 * @descrition 更改密码的数据
 */
public class MyChngPwdData {
	public static final String MYCNGPWDDATA = "MYCNGPWDDATA";

	ComDataType mDataType = new ComDataType();
	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType dataType, String result) {
			MyCenterReturn mRtnCgePwd = Util.loadFromJson(result,
					MyCenterReturn.class);
			// A reply that does not parse into a MyCenterReturn is passed raw to onDataException
			// instead of updateUi.
			if (mRtnCgePwd == null) {
				lis.onDataException(result);
				return;
			}
			mRtnCgePwd.setType(MYCNGPWDDATA);
			lis.updateUi(mRtnCgePwd);
		}

		@Override
		public void onLoading(long count, long current) {
			super.onLoading(count, current);
		}

		@Override
		public void onFailed(Throwable t, int errorNo, String strMsg) {
			lis.onFailed(t, errorNo, strMsg);
		}

		@Override
		public void onDataException(String dataException) {
			lis.onDataException(dataException);
		}
	};
	public UILis lis;

	public MyChngPwdData(UILis pLis) {
		this.lis = pLis;
	}

	public void initMyCangData(String pOldpwd, String pPwd) {
		// The field descriptor is reused, so every call rewrites the same object.
		mDataType.pReqQueType = MYCNGPWDDATA;
		mDataType.updataUi = true;
		// Both passwords go in the POST body, not in the URL.
		AjaxParams params = new AjaxParams();
		params.put("oldpwd", pOldpwd);
		params.put("pwd", pPwd);
		HttpNet.post(Util.getUrl("user/changepwd"), params, mDataType, netCallBc);
	}

}

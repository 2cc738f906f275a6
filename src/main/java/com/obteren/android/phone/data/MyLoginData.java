/*
 * Signs users in and out, and checks stored preferences to tell whether someone is logged in.
 * Sign-in and sign-out share one callback, which branches on the descriptor's pReqQueType
 * (PHONENUMLOGIN, OTHERLOGIN or SIGNOUTDATA). It tags the parsed MyCenterReturn with that type and
 * passes it to the UILis. The parsed reply is kept in a static field, so every instance shares it,
 * and isLogin makes no network call.
 */
package com.obteren.android.phone.data;

import android.util.Pair;

import com.obteren.android.phone.fragment.MyLoginFg;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * @descrition 用户登录的数据层
 */
public class MyLoginData {

	private static MyCenterReturn mLgReturn;
	public static final String SIGNOUTDATA = "SIGNOUTDATA";

	private ComDataType mDataType = new ComDataType();
	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			mDataType = pDataType;
			if (mDataType.pReqQueType.equals(MyLoginFg.PHONENUMLOGIN)) {
				mLgReturn = Util.loadFromJson(result, MyCenterReturn.class);
				if (mLgReturn == null) {
					lis.onDataException(result);
					return;
				}
				mLgReturn.setType(MyLoginFg.PHONENUMLOGIN);
			} else if (mDataType.pReqQueType.equals(MyLoginFg.OTHERLOGIN)) {
				mLgReturn = Util.loadFromJson(result, MyCenterReturn.class);
				if (mLgReturn == null) {
					lis.onDataException(result);
					return;
				}
				mLgReturn.setType(MyLoginFg.OTHERLOGIN);
			} else if (mDataType.pReqQueType.equals(SIGNOUTDATA)) {
				mLgReturn = Util.loadFromJson(result, MyCenterReturn.class);
				if (mLgReturn == null) {
					lis.onDataException(result);
					return;
				}
				mLgReturn.setType(SIGNOUTDATA);
			}

			// A type that matches none of the three branches skips parsing and hands the listener
			// whatever mLgReturn already held, which may be null.
			lis.updateUi(mLgReturn);
		}

		@Override
		public void onLoading(long count, long current) {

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

	public MyLoginData(UILis pLis) {
		this.lis = pLis;
	}

	public void initMyloginData(ComDataType pDataType, String pName,
			String pPas, String other) {
		// The caller's descriptor becomes the field, so a later initMsignoutData rewrites that
		// same object's type to SIGNOUTDATA.
		this.mDataType = pDataType;
		mDataType.updataUi = true;
		List<Pair<String, String>> extParams = new ArrayList<Pair<String, String>>();
		extParams.add(new Pair<String, String>("id", pName));
		extParams.add(new Pair<String, String>("other", other));
		// The password goes in the POST body, not in the URL.
		AjaxParams params = new AjaxParams();
		params.put("pwd", pPas);

		HttpNet.post(Util.getUrl("user/signin", extParams, true), params, mDataType,
				netCallBc);
	}

	/**
	 * @descrition 注销账号
	 */
	public void initMsignoutData() {
		// Sign-out reuses the field descriptor rather than building a new one, so it carries
		// whatever object the last sign-in or reply left there.
		mDataType.pReqQueType = SIGNOUTDATA;
		mDataType.updataUi = true;
		HttpNet.get(Util.getUrl("user/signout"), mDataType, netCallBc);
	}

	/**
	 * These statics are overwritten on every isLogin call before they are read.
	 */
	private static String phoneNum;
	private static String userId;
	static boolean isLoginTg;

	/**
	 * @Description 判断是否登陆
	 * @return boolean
	 */
	public static boolean isLogin() {

		phoneNum = UtilsManager.getInstance().spUtils.getString("phoneNum");

		userId = UtilsManager.getInstance().spUtils.getString("userId");
		// Login counts as absent only when both keys are missing; for example, phoneNum null with
		// userId "42" still returns true.
		if (phoneNum == null && userId == null) {

			isLoginTg = false;

		} else {
			isLoginTg = true;
		}
		return isLoginTg;
	}

}

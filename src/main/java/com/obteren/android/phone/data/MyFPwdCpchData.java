/*
 * Runs the two steps of password recovery: requesting a verification code for an account id, then
 * submitting that id together with the code. Both requests share one callback, which branches on
 * the descriptor's pReqQueType. It tags the parsed MyCenterReturn with FPWDGCPCHDATA or FPWDDATA
 * so the listener knows which step answered.
 */
package com.obteren.android.phone.data;

import android.util.Pair;

import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * @descrition 找回密码的数据
 */
public class MyFPwdCpchData {
	public static String FPWDGCPCHDATA = "FPWDGCPCHDATA";
	public static String FPWDDATA = "FPWDDATA";

	MyCenterReturn mReturn;
	ComDataType mDataType = new ComDataType();
	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			// The two checks are separate ifs, but the constants hold different strings, so at
			// most one branch runs per reply. A reply that fails to parse goes raw to
			// onDataException.
			if (pDataType.pReqQueType.equals(FPWDGCPCHDATA)) {
				mReturn = Util.loadFromJson(result, MyCenterReturn.class);
				if (mReturn == null) {
					lis.onDataException(result);
					return;
				}
				mReturn.setType(FPWDGCPCHDATA);
				lis.updateUi(mReturn);
			}
			if (pDataType.pReqQueType.equals(FPWDDATA)) {
				mReturn = Util.loadFromJson(result, MyCenterReturn.class);
				if (mReturn == null) {
					lis.onDataException(result);
					return;
				}
				mReturn.setType(FPWDDATA);
				lis.updateUi(mReturn);
			}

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
	private UILis lis;

	public MyFPwdCpchData(UILis pLis) {
		this.lis = pLis;
	}

	public void getCaptchaData(String pName) {

		ArrayList<Pair<String, String>> extParams = new ArrayList<Pair<String, String>>();
		extParams.add(new Pair<String, String>("id", pName));
		// A fresh descriptor is built for each call, so a second request relabels a new object
		// instead of the one still in flight.
		mDataType = new ComDataType();
		mDataType.pReqQueType = FPWDGCPCHDATA;
		mDataType.updataUi = true;
		HttpNet.get(
				Util.getUrl("user/retrievepwd/validate", extParams, true),
				mDataType,
				netCallBc);
	}

	public void findPwdData(String pName, String code) {
		List<Pair<String, String>> extParams = new ArrayList<Pair<String, String>>();
		extParams.add(new Pair<String, String>("id", pName));
		extParams.add(new Pair<String, String>("code", code));
		mDataType = new ComDataType();
		mDataType.pReqQueType = FPWDDATA;
		mDataType.updataUi = true;
		// Both the id and the code go as URL query pairs, through the same getUrl overload that
		// the code request uses.
		HttpNet.get(Util.getUrl("user/retrievepwd", extParams, true), mDataType,
				netCallBc);
	}

}

/*
 * Runs account registration in two requests: asking for a verification code for an id, then
 * submitting the id, the code and a password. One callback serves both, branching on pReqQueType
 * and tagging the parsed MyCenterReturn with RGSTGCPCHDATA or RGSTDATA before passing it to the
 * UILis. A reply that does not parse goes raw to onDataException.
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

import net.tsz.afinal.http.AjaxParams;

/**
 * @descrition 我的注册的数据层
 */
public class MyRgtCpchData {

	public static String RGSTGCPCHDATA = "RGSTGCPCHDATA";
	public static String RGSTDATA = "RGSTDATA";

	MyCenterReturn mRsReturn;
	private ComDataType mDataType = new ComDataType();
	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			// The reply's descriptor replaces the field, so once a code request succeeds, the
			// registration call below reuses and retags that same object.
			mDataType = pDataType;
			if (mDataType.pReqQueType.equals(RGSTGCPCHDATA)) {
				mRsReturn = Util.loadFromJson(result,
						MyCenterReturn.class);
				if (mRsReturn == null) {
					lis.onDataException(result);
					return;
				}
				mRsReturn.setType(RGSTGCPCHDATA);
			}
			if (mDataType.pReqQueType.equals(RGSTDATA)) {
				mRsReturn = Util.loadFromJson(result,
						MyCenterReturn.class);
				if (mRsReturn == null) {
					lis.onDataException(result);
					return;
				}
				mRsReturn.setType(RGSTDATA);
			}

			// A type that matches neither constant still reaches updateUi, carrying the previously
			// stored mRsReturn.
			lis.updateUi(mRsReturn);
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

	public MyRgtCpchData(UILis pLis) {
		this.lis = pLis;
	}

	public void getRegistCaptchaData(String pName) {

		// This local descriptor shadows the field, so sending the code request leaves the field
		// unchanged until its reply arrives.
		ComDataType mDataType = new ComDataType();
		mDataType.pReqQueType = RGSTGCPCHDATA;
		mDataType.updataUi = true;
		ArrayList<Pair<String, String>> extParams = new ArrayList<Pair<String, String>>();
		extParams.add(new Pair<String, String>("id", pName));
		HttpNet.get(
				Util.getUrl("user/signup/validate", extParams, true),
				mDataType,
				netCallBc);
	}

	public void initMyRegistCaptchaData(String pName, String pPas, String code) {
		List<Pair<String, String>> extParams = new ArrayList<Pair<String, String>>();
		extParams.add(new Pair<String, String>("id", pName));
		extParams.add(new Pair<String, String>("code", code));
		// The password goes in the POST body, not in the URL.
		AjaxParams params = new AjaxParams();
		params.put("pwd", pPas);

		// The type and flag are set on the field just before sending, overwriting whatever the
		// last reply left there.
		mDataType.pReqQueType = RGSTDATA;
		mDataType.updataUi = true;

		HttpNet.post(Util.getUrl("user/signup", extParams, true), params, mDataType,
				netCallBc);

	}

}

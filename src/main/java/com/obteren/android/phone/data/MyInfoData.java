/*
 * Posts edited profile fields to the user profile endpoint and relays the parsed reply to a UILis.
 * The caller supplies both the form parameters and the descriptor, and the descriptor's
 * pReqQueType decides which tag is put on the result.
 */
package com.obteren.android.phone.data;

import com.obteren.android.phone.fragment.MyInfoFg;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import net.tsz.afinal.http.AjaxParams;

/**
 * @descrition 修改个人信息的数据
 */
public class MyInfoData {

	MyCenterReturn mInfoRtn;
	private ComDataType mDataType = new ComDataType();
	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			ComDataType mCdt = pDataType;
			mInfoRtn = Util.loadFromJson(result, MyCenterReturn.class);
			if (mInfoRtn == null) {
				lis.onDataException(result);
				return;
			}

			// CHNGPWDSAVE and SAVE are copied onto the result; any other type reaches updateUi
			// with no tag set here.
			if (mCdt.pReqQueType.equals(MyInfoFg.CHNGPWDSAVE)) {
				mInfoRtn.setType(MyInfoFg.CHNGPWDSAVE);
			} else if (mCdt.pReqQueType.equals(MyInfoFg.SAVE)) {
				mInfoRtn.setType(MyInfoFg.SAVE);
			}
			lis.updateUi(mInfoRtn);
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

	public MyInfoData(UILis pLis) {
		this.lis = pLis;
	}

	public void initMyInfoData(ComDataType pCdt, AjaxParams pAjaxPam) {
		// Neither the flag nor the type is set on pCdt here, so the caller must fill them in
		// before calling.
		HttpNet.post(Util.getUrl("user/profile"), pAjaxPam, pCdt,
				netCallBc);
	}

}

/*
 * Fetches the special-topic movie list and forwards it to a UI listener. initSpclData builds a
 * fresh ComDataType with updataUi set and requests movie/move_list through HttpNet.get with an
 * extra true flag. netCallBc parses the reply into MyRcomdReturn. Failures and data exceptions go
 * straight to the listener's matching methods.
 */
package com.obteren.android.phone.data;

import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

/**
 * 处理数据更新
 * 
 */
public class SpclData {

	private ComDataType mRtDtTp = new ComDataType();
	private UILis lis;

	public SpclData(UILis pLis) {
		this.lis = pLis;
	}

	/**
	 * 专题数据
	 */
	public void initSpclData() {
		ComDataType dataTyp = new ComDataType();
		dataTyp.updataUi = true;
		String url = Util.getUrl("movie/move_list", "//b");
		HttpNet.get(url, dataTyp, netCallBc, true);
	}

	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType dataType, String result) {
			mRtDtTp = dataType;
			MyRcomdReturn mMvLis = Util.loadFromJson(result,
					MyRcomdReturn.class);
			// The listener hears only of a non-empty list. An unparseable reply, a null list or an
			// empty list produces no callback at all, not even onFailed.
			if (mMvLis != null && mMvLis.data != null && mMvLis.data.size() > 0) {
				if (mRtDtTp.updataUi) {
					lis.updateUi(mMvLis.data);
				}
			}
		}

		@Override
		public void onFailed(Throwable t, int errorNo, String strMsg) {
			lis.onFailed(t, errorNo, strMsg);
		}

		@Override
		public void onLoading(long count, long current) {

		}

		@Override
		public void onDataException(String dataException) { // 如果数据异常
			lis.onDataException(dataException);
		}
	};

}

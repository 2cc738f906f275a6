/*
 * Loads recommended titles for the collection screen and passes the parsed MyRcomdReturn to a
 * UILis. Neither the single request nor the callback branches on request type, so every successful
 * reply is parsed the same way.
 */
package com.obteren.android.phone.data;

import android.util.Pair;

import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * @descrition 我的收藏界面推荐数据
 */
public class MyRcmdData {

	MyRcomdReturn mRtnCollect;
	private ComDataType mDataType = new ComDataType();

	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			mRtnCollect = Util.loadFromJson(result,
					MyRcomdReturn.class);

			// The parse result is passed on without a null check, so the listener may receive null
			// when the reply does not parse.
			lis.updateUi(mRtnCollect);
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

	public MyRcmdData(UILis pLis) {
		this.lis = pLis;
	}

	/**
	 * data operation, recommend to download or collect.
	 */
	public void initMRecmdData() {

		mDataType.updataUi = true;
		List<Pair<String, String>> extParams = new ArrayList<Pair<String, String>>();
		// The rec parameter is fixed, so this request takes no input from the caller.
		extParams.add(new Pair<String, String>("rec", "全部"));
		HttpNet.get(Util.getUrl("recommend/get/l", extParams), mDataType,
				netCallBc);
	}

}

/*
 * Lists, adds and deletes favourite movies over HTTP. Each call tags its ComDataType with
 * pReqQueType MCTDATA, ADDATA or DELCLCTDATA. The shared netCallBc parses any of these responses
 * into MyRcomdReturn and stamps it with that tag through setType, so the listener can tell which
 * operation finished. An unparseable response goes to onDataException with the raw text.
 */
package com.obteren.android.phone.data;

import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

/**
 * 收藏数据类
 */
public class MCollectData {

	public static String MCTDATA = "MCTDATA";
	public static String ADDATA = "ADDATA";
	public static String DELCLCTDATA = "DELCLCTDATA";
	private MyRcomdReturn mRtnCollect;
	private UILis lis;
	ComDataType mDataType = new ComDataType();

	public MCollectData(UILis pLis) {
		this.lis = pLis;
	}

	public void initMCtData() {
		// This local shadows the field of the same name; the field is replaced only when a
		// response arrives.
		ComDataType mDataType = new ComDataType();
		mDataType.pReqQueType = MCTDATA;
		mDataType.updataUi = true;
		HttpNet.get(Util.getUrl("collect/get/l"), mDataType, netCallBc);
	}

	public void collectData(long pmid) {
		ComDataType pDtType = new ComDataType();
		pDtType.pReqQueType = ADDATA;
		pDtType.updataUi = true;
		// The movie id and vcount=1 are added directly to the path string rather than as parameter
		// pairs.
		HttpNet.get(Util.getUrl("collect/set" + "?mid=" + pmid + "&vcount=1"), pDtType, netCallBc);
	}
	
	/**
	 * 删除收藏数据
	 */
	public void deleteClctData(Long pmid){
		ComDataType mDataType = new ComDataType();
		mDataType.pReqQueType = DELCLCTDATA;
		mDataType.updataUi = true;
		// Deletion puts the id in the path, so the server sees collect/delete/<pmid>.
		HttpNet.get(Util.getUrl("collect/delete/" + pmid), mDataType, netCallBc);
	}

	HttpNetCallBack netCallBc = new HttpNetCallBack() {
		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			// Uses the tag echoed with the response, not one stored when the request was sent, so
			// overlapping requests are each routed correctly.
			mDataType = pDataType;
			if (mDataType.pReqQueType.equals(MCTDATA)) {
				mRtnCollect = Util.loadFromJson(result, MyRcomdReturn.class);
				if (mRtnCollect != null) mRtnCollect.setType(MCTDATA);
			} else if (mDataType.pReqQueType.equals(DELCLCTDATA)) {
				mRtnCollect = Util.loadFromJson(result, MyRcomdReturn.class);
				if (mRtnCollect != null) mRtnCollect.setType(DELCLCTDATA);
			} else if (mDataType.pReqQueType.equals(ADDATA)) {
				mRtnCollect = Util.loadFromJson(result, MyRcomdReturn.class);
				if (mRtnCollect != null) mRtnCollect.setType(ADDATA);
			}
			if (mRtnCollect == null) {
				lis.onDataException(result);
				return;
			}
			// updataUi is true for all three requests, so every parsed result reaches updateUi.
			if (mDataType.updataUi) {
				lis.updateUi(mRtnCollect);
			}
		}

		@Override
		public void onDataException(String dataException) {
			lis.onDataException(dataException);
		}

		@Override
		public void onLoading(long count, long current) {

		}

		@Override
		public void onFailed(Throwable t, int errorNo, String strMsg) {
			lis.onFailed(t, errorNo, strMsg);
		}
	};
}

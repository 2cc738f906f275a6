/*
 * Sends a request that marks a movie as collected and passes the parsed reply to a UI listener.
 * initCollectData sets updataUi on the caller's ComDataType, builds the collect/set URL from the
 * movie id with a count of 1, and hands netCallBc to HttpNet.get. onSuccess then parses the reply
 * and notifies the listener.
 */
package com.obteren.android.phone.data;

import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

/**
 * 设置收藏
 * 
 */
public class SetCollectData {
	
	private ComDataType mRtDtTp = new ComDataType();
	private UILis lis ;

	public SetCollectData(UILis pLis){
		this.lis = pLis ;
	}
	
	public void initCollectData(ComDataType pDtType, long pMovieId) {
		
		// onSuccess notifies the listener only when the ComDataType it receives has updataUi set.
		pDtType.updataUi = true;
		// 下面是 http设置收藏的代码
		String url = Util.getUrl("collect/set?mid=" +
				pMovieId + "&vcount=1");
		HttpNet.get(url, pDtType, netCallBc);
	}
	
	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType dataType, String result) {
			mRtDtTp = dataType;
			DetMvInfo movieInfo = Util.loadFromJson(result,
					DetMvInfo.class);
			if (movieInfo != null) {
				// A parsed reply is tagged 1 before the listener sees it. A reply that fails to
				// parse is skipped here but is still passed to updateUi as null.
				movieInfo.tag = 1 ;
			}
			if (mRtDtTp.updataUi && lis != null) {
				lis.updateUi(movieInfo);
			}
			super.onSuccess(dataType, result);
		}

		@Override
		public void onFailed(Throwable t, int errorNo, String strMsg) {
			super.onFailed(t, errorNo, strMsg);
		}

	};
	
	
}

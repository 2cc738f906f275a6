/*
 * Fetches, saves and deletes the user's watch history over HTTP and turns the replies into
 * listener updates. Each request method hands HttpNet a ComDataType descriptor along with the
 * shared callback. On success the callback reads the descriptor's pReqQueType to choose the JSON
 * model, so the caller must set that type before calling. Failures and data errors go straight to
 * the UILis given at construction.
 */
package com.obteren.android.phone.data;

import android.util.Pair;

import com.obteren.android.phone.fragment.MyHstFg;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.HstdetInfo;
import com.obteren.android.phone.obj.MyHistoryReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @descrition 修改观看历史数据层
 */
public class MHistoryData {

	ComDataType mDataType = new ComDataType();
	/**
	 * A history-list reply (MHSDATA) becomes a MyHistoryReturn and a delete reply (DETMHSDATA)
	 * becomes a HstdetInfo; any other request type is dropped without a listener call.
	 */
	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			mDataType = pDataType;
			if (mDataType.pReqQueType.equals(MyHstFg.MHSDATA)) {
				MyHistoryReturn mHisReturn = Util
						.loadFromJson(result, MyHistoryReturn.class);
				lis.updateUi(mHisReturn);
			} else if (mDataType.pReqQueType.equals(MyHstFg.DETMHSDATA)) {
				HstdetInfo mHstdetInfo = Util.loadFromJson(result,
						HstdetInfo.class);

				lis.updateUi(mHstdetInfo);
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

	public MHistoryData(UILis pLis) {
		this.lis = pLis;
	}

	public MHistoryData() {

	}

	/**
	 * data operation, to get my history data
	 * 
	 * @param pDtType
	 */
	public void initMHSData(ComDataType pDtType) {
		pDtType.updataUi = true;
		// The updataUi flag is set on the caller's descriptor here, whereas save and delete set it
		// on the field descriptor.
		HttpNet.get(Util.getUrl("movie/play_record/m"), pDtType, netCallBc);
	}

	public void saveMHSData(ComDataType ptype, long id, int iVid, long cut_time, long time) {
		mDataType.updataUi=true;
		HttpNet.get(Util.getUrl("movie/play_set/" + id, getParamsPair(iVid, cut_time, time)),
				ptype,
				netCallBc);
	}

	/**
	 * Example: vid 3, cut_time 120 and time 5000 give the pairs vid=3, time=120 and
	 * history_time=5000, so cut_time travels under the key time.
	 */
	private List<Pair<String, String>> getParamsPair(int vid, long cut_time,
			long time) {
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("vid", new StringBuilder().append(vid).toString()));
		params.add(new Pair<String, String>("time", new StringBuilder().append(cut_time).toString()));
		params.add(new Pair<String, String>("history_time", new StringBuilder().append(time).toString()));

		return params;
	}

	/**
	 * data operation,to delete artical History info.
	 * 
	 * @param pDataType
	 * @param pID
	 */
	public void detMHSData(ComDataType pDataType, String pID,
			String pMid, String pAid) {
		Map<String, String> map = new HashMap<String, String>();
		// pAid is sent under the key mac, and all three values go in the POST form rather than in
		// the URL.
		map.put("id", pID);
		map.put("mid", pMid);
		map.put("mac", pAid);
		mDataType.updataUi=true;
		HttpNet.post(Util.getUrl("movie/play_del"), map, pDataType,
				netCallBc);

	}

}

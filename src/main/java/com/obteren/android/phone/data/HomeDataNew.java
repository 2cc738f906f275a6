/*
 * Loads the home page topic lists and single-topic movie lists, and flattens the home topics into
 * the static row list mArrData2. initHomeData clears mArrData2 and requests topic/movies_source.
 * On success, splitData appends display rows and the listener then receives the parsed HmNewInfo.
 * initDetHomeData requests one topic's movies and passes the parsed MvLisItemInfo on. Because
 * mArrData2 is static, rows from every instance land in one shared list.
 */
package com.obteren.android.phone.data;

import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.HmLisItem2RowInfo;
import com.obteren.android.phone.obj.HmMvH2Info;
import com.obteren.android.phone.obj.HmNewInfo;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.obj.MvLisItemInfo;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;

/**
 * 主页的数据获取类
 */
public class HomeDataNew {

	public static String Home_Data_Info = "home_data_info";
	public static String Home_Bm_Data_v = "home_bm_poster_v";
	public static ArrayList<HmLisItem2RowInfo> mArrData2 = new ArrayList<HmLisItem2RowInfo>();
	private ComDataType mRtDtTp = new ComDataType();
	private UILis lis;
	int num;

	public HomeDataNew(UILis pLis) {
		lis = pLis;
	}

	public void initDetHomeData(int pTid) {
		ComDataType dataTyp = new ComDataType();
		dataTyp.updataUi = true;
		dataTyp.pDataType = Home_Bm_Data_v;
		HttpNet.get(Util.getUrl("topic/movies", "/" + pTid + "/l"), dataTyp, netCallBc);
	}

	public void initHomeData() {
		if (mArrData2 != null) {
			// Clearing before the request keeps rows from a previous load from mixing with the new
			// ones.
			mArrData2.clear();
		}
		ComDataType idfDtType = new ComDataType();
		idfDtType.pDataType = Home_Data_Info;
		idfDtType.updataUi = true;
		HttpNet.get(Util.getUrl("topic/movies_source", "/l"), idfDtType, netCallBc, true);
	}

	HttpNetCallBack netCallBc = new HttpNetCallBack() {
		@Override
		public void onSuccess(ComDataType dataType, String result) {
			mRtDtTp = dataType;
			if (mRtDtTp.pDataType.equals(Home_Data_Info)) {
				HmNewInfo hmInfo = Util.loadFromJson(result, HmNewInfo.class);
				if (hmInfo != null) {
					// Rows are built before updateUi, so the listener can read mArrData2 when it
					// is notified.
					splitData(hmInfo.source);
				}
				if(mRtDtTp.updataUi){
					// Called even when parsing returned null, so the listener receives null in
					// that case.
					lis.updateUi(hmInfo);
				}
			} else if (mRtDtTp.pDataType.equals(Home_Bm_Data_v)) {
				MvLisItemInfo itemInfo = Util.loadFromJson(result, MvLisItemInfo.class);
				if(itemInfo == null ){
					return;
				}
				if(mRtDtTp.updataUi){
					lis.updateUi(itemInfo);
				}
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

	/**
	 * Walks the topics in order. Topic tid 46 becomes a single row holding its whole movie list,
	 * and every other topic is split into two-movie rows.
	 */
	public void splitData(ArrayList<MvLisItemInfo> pArrData) {
		if (pArrData != null && pArrData.size() > 0) {
			MvLisItemInfo itemInfo;
			int pos = 1;
			for (int i = 0; i < pArrData.size(); i++) {
				itemInfo = pArrData.get(i);
				switch (itemInfo.tid) {
				case 46:
					slitOneData(itemInfo);
					break;
				default:
					if (pArrData.size() > 3) {
						pos = i - 1;
					} else {
						pos = i;
					}
					slitTwoData(itemInfo, pos);
					break;
				}
			}
		}
	}

	/**
	 * Adds one row carrying the topic's tid, title and full movie list.
	 */
	private void slitOneData(MvLisItemInfo itemInfo) {
		if (itemInfo == null || itemInfo.data.size() < 0) {
			return;
		}
		HmLisItem2RowInfo lis2ItInfo = new HmLisItem2RowInfo();
		lis2ItInfo.tid = itemInfo.tid;
		lis2ItInfo.title = itemInfo.title;
		lis2ItInfo.vidLisInfo = itemInfo.data;
		mArrData2.add(lis2ItInfo);
	}

	/**
	 * Splits a topic's movies into rows of two. tCount is the ceiling of size/2, so 5 movies give
	 * 3 rows holding (0,1), (2,3) and (4,null).
	 */
	public void slitTwoData(MvLisItemInfo itemInfo, int pos) {
		if (itemInfo == null || itemInfo.data.size() < 0) {
			return;
		}
		int tCount = 0;
		ArrayList<MvBsInfo> pVidLisInfo = itemInfo.data;
		if (pVidLisInfo.size() % 2 == 0) {
			tCount = pVidLisInfo.size() / 2;
		} else {
			tCount = pVidLisInfo.size() / 2 + 1;
		}

		int titleCount = 0;
		for (int i = 0; i < tCount; i++) {
			HmLisItem2RowInfo lis2ItInfo = new HmLisItem2RowInfo();
			HmMvH2Info tdtlInfo = new HmMvH2Info();
			tdtlInfo.info1 = pVidLisInfo.get(i * 2);
			// For an odd count the last row has only info1, so views must accept a null info2.
			if (i * 2 + 1 >= pVidLisInfo.size()) {
				tdtlInfo.info2 = null;
			} else {
				tdtlInfo.info2 = pVidLisInfo.get(i * 2 + 1);
			}
			// Only the first row of a topic gets the title, so the heading appears once above its
			// group; every row still carries the tid.
			if (titleCount == 0) {
				lis2ItInfo.title = itemInfo.title;
			}
			lis2ItInfo.vidH2Info = tdtlInfo;

			lis2ItInfo.tid = itemInfo.tid;
			mArrData2.add(lis2ItInfo);
			titleCount++;
		}
	}

}

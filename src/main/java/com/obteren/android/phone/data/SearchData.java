/*
 * Serves the search screen: keyword results, a title's details, the user's search history, hot
 * searches, a result set by id, and clearing the history. Every request method passes its
 * ComDataType and the shared callback to HttpNet. On success the callback matches pReqQueType
 * against the SearchFg constants, parses the JSON into InfoMovieBasePager or DetMvInfo, and stamps
 * a tag so the listener can tell which part of the screen a result belongs to. A result reaches
 * the listener only if it parsed, its descriptor has updataUi set, and a listener exists.
 */
package com.obteren.android.phone.data;

import android.net.Uri;
import android.util.Pair;

import com.obteren.android.phone.fragment.SearchFg;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.InfoMovieBasePager;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * @descrition 搜索界面的数据层
 */
public class SearchData {

	private ComDataType mRtDtTp = new ComDataType();

	HttpNetCallBack netCallBc = new HttpNetCallBack() {

		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			mRtDtTp = pDataType;
			// Tags by type: LISTDATA gets 1, history 3, hot 4, set 5, delete-all 6, and details
			// get DETAILDATATYPE. A reply that fails to parse returns without any callback.
			if (mRtDtTp.pReqQueType.equals(SearchFg.LISTDATA)) {

				InfoMovieBasePager tData = Util
						.loadFromJson(result, InfoMovieBasePager.class);
				if (tData == null)
					return;
				tData.tag = 1;
				if (mRtDtTp.updataUi && lis != null)
					lis.updateUi(tData);

			} else if (mRtDtTp.pReqQueType.equals(SearchFg.DETAILDATA)) {
				DetMvInfo movieInfo = Util.loadFromJson(result,
						DetMvInfo.class);
				if (movieInfo == null)
					return;
				movieInfo.tag = SearchFg.DETAILDATATYPE;

				if (mRtDtTp.updataUi && lis != null)
					lis.updateUi(movieInfo);
			} else if (pDataType.pReqQueType.equals(SearchFg.SECHHSTDATA)) {
				InfoMovieBasePager mDataHis = new InfoMovieBasePager();
				mDataHis = Util.loadFromJson(result,
						InfoMovieBasePager.class);
				if (mDataHis == null)
					return;
				mDataHis.tag = 3;

				if (mRtDtTp.updataUi && lis != null)
					lis.updateUi(mDataHis);
			} else if (pDataType.pReqQueType.equals(SearchFg.SECHHOTDATA)) {
				InfoMovieBasePager mDataHot = new InfoMovieBasePager();
				mDataHot = Util.loadFromJson(result,
						InfoMovieBasePager.class);
				if (mDataHot == null)
					return;
				mDataHot.tag = 4;

				if (mRtDtTp.updataUi && lis != null)
					lis.updateUi(mDataHot);
			} else if (pDataType.pReqQueType.equals(SearchFg.SECHSETDATA)) {
				InfoMovieBasePager mDataSet = new InfoMovieBasePager();
				mDataSet = Util.loadFromJson(result,
						InfoMovieBasePager.class);
				if (mDataSet == null)
					return;
				mDataSet.tag = 5;

				if (mRtDtTp.updataUi && lis != null)
					lis.updateUi(mDataSet);
			} else if (pDataType.pReqQueType.equals(SearchFg.SECHHSTDELALLDATA)) {

				InfoMovieBasePager mDataDelHstAll = new InfoMovieBasePager();
				mDataDelHstAll = Util.loadFromJson(result,
						InfoMovieBasePager.class);
				if (mDataDelHstAll == null)
					return;
				mDataDelHstAll.tag = 6;

				if (mRtDtTp.updataUi && lis != null)
					lis.updateUi(mDataDelHstAll);
			}

		}

		@Override
		public void onLoading(long count, long current) {

		}

		@Override
		public void onFailed(Throwable t, int errorNo, String strMsg) {

			// Failures and data exceptions go to the listener directly, without the null and
			// updataUi checks that successes pass through.
			lis.onFailed(t, errorNo, strMsg);
		}

		@Override
		public void onDataException(String dataException) {
			lis.onDataException(dataException);
		}

	};

	private UILis lis;

	public SearchData(UILis pLis) {
		this.lis = pLis;
	}

	/**
	 * data operation,to find need search Str data in Net.
	 * 
	 * @param pDtType
	 * @param pQuery
	 */
	public void initSearchListData(ComDataType pDtType, String pQuery) {
		// List and detail requests switch updataUi on themselves. History, hot, set and clear
		// leave the flag as the caller set it, so their results are dropped unless the caller
		// enabled it.
		pDtType.updataUi = true;
		List<Pair<String, String>> extraParams = new ArrayList<Pair<String, String>>();
		// Uri.encode percent-escapes the query, so "a b" goes out as a%20b.
		extraParams.add(new Pair<String, String>("q", Uri.encode(pQuery)));

		HttpNet.get(Util.getUrl("search/exec/s", extraParams), pDtType,
				netCallBc);
	}

	/**
	 * data operation,to find need article detail data in Net.
	 * 
	 * @param pDtType
	 * @param pMId
	 */
	public void initDetailData(ComDataType pDtType, long pMId) {
		pDtType.updataUi = true;
		// The id sits in the path, so pMId 25 builds movie/get/25/l.
		HttpNet.get(Util.getUrl("movie/get/" + pMId + "/l"), pDtType,
				netCallBc);
	}

	/**
	 * data operation,get user search history.
	 * 
	 * @param pDtType
	 */
	public void initSearchHstData(ComDataType pDtType) {
		HttpNet.get(Util.getUrl("search/history"), pDtType, netCallBc);
	}

	/**
	 * data operation,get hot search history.
	 * 
	 * @param pDtType
	 */
	public void initSearchHotData(ComDataType pDtType) {
		HttpNet.get(Util.getUrl("search/hot"), pDtType, netCallBc);
	}

	/**
	 * data operation,get search result . article list.
	 * 
	 * @param pDtType
	 * @param pMid
	 */

	public void initSearchSetData(ComDataType pDtType, String pMid) {
		List<Pair<String, String>> extParams = new ArrayList<Pair<String, String>>();
		extParams.add(new Pair<String, String>("mid", pMid));
		HttpNet.get(Util.getUrl("search/set", extParams), pDtType,
				netCallBc);
	}

	/**
	 * data operation,to clear user search history in Net.
	 * 
	 * @param iDt
	 * @param pType
	 */
	public void initSearchClearData(ComDataType iDt, String pType) {
		// pType is appended to the path, so a pType of "2" builds search/clear/2.
		HttpNet.get(Util.getUrl("search/clear/" + pType), iDt, netCallBc);
	}

	/**
	 * data operation,to clear user search history in Net.
	 * 
	 * @param iDt
	 * @param pType
	 */
	public void initSearchClearData(ComDataType iDt, long pType) {
		// Sends the same request as the String overload, with the number turned into text by
		// string concatenation, so 7 builds search/clear/7.
		HttpNet.get(Util.getUrl("search/clear/" + pType),iDt,netCallBc);
	}

}

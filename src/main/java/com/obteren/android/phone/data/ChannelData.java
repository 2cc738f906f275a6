/*
 * Fetches the channel filter configuration and paged, filtered movie lists over HTTP, and hands
 * the parsed results to a UILis. Both requests go through HttpNet.get with a ComDataType whose
 * pDataType string routes the shared callback netCallBc. Config responses become the static
 * configInfo tagged 1, and list responses become mData tagged 2. initChannelData simply forwards
 * to loadFilterData, and transport or data errors are passed straight to the listener.
 */
package com.obteren.android.phone.data;

import android.util.Pair;

import com.obteren.android.phone.obj.ChanlFilterInfo;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MvLisItemInfo;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道的数据获取类
 * 
 */
public class ChannelData {

	private UILis lis;
	public static String config_data = "config_data";
	public static String filter_data = "filter_data";
	public static String channel_tag_Data = "channel_tag_Data";
	/**
	 * Sent as the "perpage" parameter of every list request, so each page asks the server for 18
	 * items.
	 */
	public static int mPerpage = 18;
	private ComDataType mRtDtTp = new ComDataType();
	/**
	 * Static, so every instance shares it and the most recent config response replaces it.
	 */
	public static ChanlFilterInfo configInfo;// 频道过滤数据
	public MvLisItemInfo mData = new MvLisItemInfo();

	public ChannelData(UILis pLis) {
		this.lis = pLis;
	}

	/**
	 * @param pPubdate
	 *            影片发行年代
	 * @param mType
	 *            影片类型
	 * @param mPage
	 *            页数
	 */
	public void initChannelData(String pPubdate, String mType, int mPage) {
		loadFilterData(pPubdate, mType, mPage);
	}
	
	HttpNetCallBack netCallBc = new HttpNetCallBack() {
		@Override
		public void onSuccess(ComDataType dataType, String result) {
			mRtDtTp = dataType;
			// Routes on the tag set when the request was made; a response whose pDataType matches
			// neither constant is dropped.
			if (mRtDtTp.pDataType.equals(config_data)) {
				configInfo = Util.loadFromJson(result, ChanlFilterInfo.class);
				if (configInfo != null) {
					// The tag lets the listener tell config data (1) from list data (2), since
					// both arrive through the same updateUi; a null parse result means neither an
					// update nor an error report.
					configInfo.tag = 1;
					if (mRtDtTp.updataUi && lis != null) {
						lis.updateUi(configInfo);
					}
				}
			} else if (mRtDtTp.pDataType.equals(filter_data)) {
				mData = Util.loadFromJson(result, MvLisItemInfo.class);
				if(mData != null){
					mData.tag = 2;
					if (mRtDtTp.updataUi && lis != null) {
						lis.updateUi(mData);
					}	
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

	public void loadConfig() {
		ComDataType idfDtType = new ComDataType();
		idfDtType.pDataType = config_data;
		idfDtType.updataUi = true;
		HttpNet.get(Util.getUrl("filter/get"), idfDtType, netCallBc, true);
	}

	public void loadFilterData(String pPubdate, String mType, int mPage) {
		ComDataType idfDtType = new ComDataType();
		idfDtType.pDataType = filter_data;
		idfDtType.updataUi = true;
		HttpNet.get(Util.getUrl("filter/exec/l", getParamsPair(pPubdate, mType, mPage)), idfDtType, netCallBc, true);
	}

	/**
	 * Builds the query pairs in the order pubdate, type, page, perpage; for page 2 this gives
	 * "page"="2" and "perpage"="18".
	 */
	private List<Pair<String, String>> getParamsPair(String pPubdate, String mType, int mPage) {
		List<Pair<String, String>> mParams = new ArrayList<Pair<String, String>>();
		mParams.add(new Pair<String, String>("pubdate", pPubdate));
		mParams.add(new Pair<String, String>("type", mType));
		mParams.add(new Pair<String, String>("page", String.valueOf(mPage)));
		mParams.add(new Pair<String, String>("perpage", String.valueOf(mPerpage)));
		return mParams;
	}

}

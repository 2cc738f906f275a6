/*
 * Runs three kinds of channel requests through one shared DataTask: category list, filter options,
 * and filtered movie pages. Each load method sets mType and then executes the task. onPreExecute
 * reads mType to build the URL, and onPostExecute reads it to pick the result type. mType must
 * therefore stay unchanged between execute and the response of the same request. Results go out on
 * EventBus as a typed event on success, or as an EventError when the body is blank or the parsed
 * result is null or unsuccessful.
 */
package com.obteren.android.phone.bin.channel;

import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventChannelCatagory;
import com.obteren.android.phone.share.event.EventChannelFilter;
import com.obteren.android.phone.share.event.EventChannelFilterGrid;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.info.InfoCatagory;
import com.obteren.android.phone.share.info.InfoFilter;
import com.obteren.android.phone.share.info.InfoMovieBasePager;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChannelManager implements DataTask.DataTaskListener {
	private static final int TYPE_GET_CATAGORY = 1;
	private static final int TYPE_GET_FILTER = 2;
	private static final int TYPE_GET_FILTER_EXE = 3;
	/**
	 * Page size sent as perpage for filtered movie requests, so each page asks for 40 items.
	 */
	public static final int PAGESIZE = 40;
	private int mType = TYPE_GET_CATAGORY;
	private DataTask mDataTask;
	private HashMap<String, String> mKeys;
	private int mPageSize = PAGESIZE;
	private int mPage = 1;

	/**
	 * The manager registers itself as the task's listener, so its callbacks handle every request
	 * made through this task.
	 */
	public ChannelManager(DataTask pDataTask) {
		mDataTask = pDataTask;
		mDataTask.setDataTaskListener(this);
	}

	@Override
	public void onPreExecute(DataTask dataTask) {
		StringBuffer tUrl = new StringBuffer();
		switch (mType) {
		case TYPE_GET_CATAGORY:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("catagory/get");
			break;
		case TYPE_GET_FILTER:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("filter/get");
			break;
		// For example, loadFilterExec with page 2 builds URL_BASE plus "filter/exec/m", with each
		// key, page=2 and perpage=40.
		case TYPE_GET_FILTER_EXE:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("filter/exec");
			tUrl.append("/");
			tUrl.append("m");
			addFilterParams();
			break;
		}
		mDataTask.setUrl(tUrl.toString());
		mDataTask.addBaseParams();
	}

	@Override
	public void onPostExecute(int responseCode, String json, DataTask dataTask) {
		// The task's state is cleared before the response is parsed, whatever the type.
		clear();
		switch (mType) {
		case TYPE_GET_CATAGORY:
			// Each branch follows the same steps. A blank body and a null or unsuccessful parse
			// each post an EventError, and only a successful parse posts the typed event.
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("频道分类获取为空"));
				break;
			}
			InfoCatagory tData = mDataTask.loadFromJson(InfoCatagory.class);
			if (tData != null && tData.success) {
				EventBus.post(new EventChannelCatagory(tData));
			} else {
				EventBus.post(new EventError("频道分类获取失败"));
			}
			break;
		case TYPE_GET_FILTER:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("频道分类获取为空"));
				break;
			}
			InfoFilter tDataFilter = mDataTask.loadFromJson(InfoFilter.class);
			if (tDataFilter != null && tDataFilter.success) {
				EventBus.post(new EventChannelFilter(tDataFilter));
			} else {
				EventBus.post(new EventError("过滤分类获取失败"));
			}

			break;
		case TYPE_GET_FILTER_EXE:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("频道影片列表获取为空"));
				break;
			}
			InfoMovieBasePager tDataMovies = mDataTask
					.loadFromJson(InfoMovieBasePager.class);
			if (tDataMovies != null && tDataMovies.success) {
				EventBus.post(new EventChannelFilterGrid(tDataMovies));
			} else {
				EventBus.post(new EventError("频道影片列表获取为空"));
			}
			break;
		}
	}

	public void loadCatagory() {
		mType = TYPE_GET_CATAGORY;
		mDataTask.execute();
	}

	public void loadFilter() {
		mType = TYPE_GET_FILTER;
		mDataTask.execute();
	}

	/**
	 * The key map is kept by reference and read only when onPreExecute runs, so it must not be
	 * null.
	 */
	public void loadFilterExec(HashMap<String, String> pKeys, int pPage) {
		mKeys = pKeys;
		mPage = pPage;
		mType = TYPE_GET_FILTER_EXE;
		mDataTask.execute();
	}

	private void clear() {
		mDataTask.clear();
	}

	private void addFilterParams() {
		Iterator<Map.Entry<String, String>> tInter = mKeys.entrySet().iterator();
		Map.Entry<String, String> tEntry;
		while (tInter.hasNext()) {
			tEntry = tInter.next();
			mDataTask.addParam(tEntry.getKey(), tEntry.getValue());
		}
		mDataTask.addParam("page", mPage + "");
		mDataTask.addParam("perpage", mPageSize + "");
	}
}

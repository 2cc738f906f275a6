/*
 * Shows one channel option's movies as a grid and fetches them page by page with its own DataTask,
 * acting as that task's listener. setData must add the filter keys before any load, because
 * loadData sends no request while the key map is empty. When the task runs, onPreExecute builds
 * the filter/exec/m URL with the keys and paging values. onPostExecute parses a movie page and
 * passes its items to fillView, or shows the empty view. Tapping a grid item opens that movie
 * through its startFragment.
 */
package com.obteren.android.phone.bin.channel;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.obteren.android.phone.bin.channel.view.ChannelGridHView;
import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.share.fragment.GridFragment;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.obteren.android.phone.share.info.InfoMovieBasePager;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChannelGridFragment extends GridFragment implements
		AdapterView.OnItemClickListener, DataTask.DataTaskListener {
	private static final String page = "ChannelGridFragment";
	private boolean isInited = false;
	private DataTask mDataTask;
	private HashMap<String, String> mKeys;
	private int mPage;
	private int mPageSize;
	private ArrayList<InfoMovieBase> mArrData;
	private Handler mHandler;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(page);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(page);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void initViewProperty() {
		super.initViewProperty();
		mGrd.setOnItemClickListener(this);
	}

	public void initData() {
		super.initData();
		mHandler = new Handler();
		mArrData = new ArrayList<InfoMovieBase>();
		mDataTask = newDataTask(this);
	}

	/**
	 * The page and size are stored here because onPreExecute reads them when the task runs.
	 */
	protected void loadData(int pPage, int pPageSize) {
		if (mKeys != null && mKeys.size() > 0) {
			isInited = true;
			this.mPage = pPage;
			this.mPageSize = pPageSize;
			mDataTask.execute();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InfoMovieBase tInfo = (InfoMovieBase) mAdp.getItem(position);
		tInfo.startFragment(getActivity());
	}

	/**
	 * The URL is URL_BASE followed by "filter/exec/m". After it come each stored filter key, then
	 * page and perpage.
	 */
	@Override
	public void onPreExecute(DataTask dataTask) {
		StringBuffer tUrl = new StringBuffer();
		tUrl.append(Constant.URL_BASE);
		tUrl.append("filter/exec");
		tUrl.append("/");
		tUrl.append("m");
		addFilterParams();
		mDataTask.setUrl(tUrl.toString());
		mDataTask.addBaseParams();
	}

	@Override
	public void onPostExecute(int responseCode, String json, DataTask dataTask) {
		mDataTask.clear();
		// The loading state ends before the result is checked, so it ends on both success and
		// failure.
		loadComplete();
		// A blank body and an unsuccessful or unparsable page both lead to the same toast and the
		// empty view.
		if (UtilString.isBlank(json)) {
			showToast("频道影片列表获取为空");
			showEmpty();
		} else {
			InfoMovieBasePager tDataMovies = mDataTask
					.loadFromJson(InfoMovieBasePager.class);
			if (tDataMovies != null && tDataMovies.success) {
				fillView(tDataMovies.data);
			} else {
				showToast("频道影片列表获取为空");
				showEmpty();
			}
		}
	}

	/**
	 * Repeated calls add more filters, and a repeated key keeps only its last value.
	 */
	public void setData(String pKey, String pValue) {
		if (mKeys == null) {
			mKeys = new HashMap<String, String>();
		}
		mKeys.put(pKey, pValue);
	}

	/**
	 * When mStatus is 1, the old items are dropped and this page replaces them. For any other
	 * value, the new items are appended after the existing ones.
	 */
	public void fillView(ArrayList<InfoMovieBase> pData) {
		switch (mStatus) {
		case 1:
			mArrData.clear();
			break;
		}
		mArrData.addAll(pData);
		mAdp.setHolderViews(ChannelGridHView.class);
		mAdp.setData(mArrData);
		mAdp.notifyDataSetChanged();
		hideEmpty();
	}

	private void addFilterParams() {
		// HashMap iteration order is unspecified, so the order of the filter parameters may vary.
		// page and perpage always follow them.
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

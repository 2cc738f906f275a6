/*
 * Shows one grid of movies for a topic id given through setData(int). loadData runs a single
 * reused DataTask: its onPreExecute builds the URL from that id, and its onPostExecute parses the
 * reply into InfoMovieBasePager and hands the list to the private setData. The list reaches the
 * adapter only once the views are ready and the data has arrived, in either order. Tapping an item
 * opens that movie through its own startFragment.
 */
package com.obteren.android.phone.bin.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obteren.android.phone.bin.home.view.HomeGridHView;
import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.share.fragment.GridFragment;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.obteren.android.phone.share.info.InfoMovieBasePager;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 
 * 影片列表： 顶级页 - 页面tab1 - 影片列表 页面1~n - 影片列表
 * 
 */

public class HomeGridFragment extends GridFragment implements
		AdapterView.OnItemClickListener, DataTask.DataTaskListener {
	private static final String mPage = "HomeGridFragment";
	private ArrayList<InfoMovieBase> mArrData;
	private DataTask mDataTask;
	/**
	 * Topic id placed in the URL; setData(int) must be called before loadData runs, or the URL
	 * carries 0.
	 */
	private int mType;

	/**
	 * Latch shared by initViewProperty and setData(list): the first of the two only sets it, and
	 * the second finds it true and calls fillView. For example, if data arrives before the views
	 * are ready, the data step only sets the flag and initViewProperty does the filling.
	 */
	private boolean isInited = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("HomeGridFragment---oncreate");
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("HomeGridFragment----onresume");
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViewProperty() {
		super.initViewProperty();
		mPullView.setMode(PullToRefreshBase.Mode.DISABLED);
		mGrd.setOnItemClickListener(this);
		if (isInited) {
			fillView();
		}
		isInited = true;
	}

	@Override
	protected void loadData(int pPage, int pPageSize) {
		if (mDataTask == null) {
			mDataTask = newDataTask(this);
		}
		mDataTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InfoMovieBase tInfo = (InfoMovieBase) mAdp.getItem(position);
		tInfo.startFragment(getActivity());
	}

	@Override
	public void onPreExecute(DataTask dataTask) {
		StringBuffer tUrl = new StringBuffer();
		tUrl.append(Constant.URL_BASE);
		tUrl.append("topic/movies");
		tUrl.append("/");
		// With mType 3, the URL is URL_BASE followed by topic/movies/3/m.
		tUrl.append(mType);
		tUrl.append("/");
		tUrl.append("m");
		mDataTask.setUrl(tUrl.toString());
		mDataTask.addBaseParams();
		ML.i("test", "HomeGridFragment url:"+tUrl.toString());
	}

	@Override
	public void onPostExecute(int responseCode, String json, DataTask dataTask) {
		// Clearing the task before any check resets it even when the blank or failure branch
		// returns early.
		mDataTask.clear();
		if (UtilString.isBlank(json)) {
			showToast("数据获取为空");
			return;
		}

		InfoMovieBasePager tData = mDataTask
				.loadFromJson(InfoMovieBasePager.class);
		if (tData == null || !tData.success) {
			showToast("数据获取失败");
			return;
		}
		setData(tData.data);
	}

	public void setData(int pType) {
		mType = pType;
	}

	private void setData(ArrayList<InfoMovieBase> pData) {
		mArrData = pData;
		if (isInited) {
			fillView();
		}
		isInited = true;
	}

	private void fillView() {
		mAdp.setHolderViews(HomeGridHView.class);
		mAdp.setData(mArrData);
		mAdp.notifyDataSetChanged();
		hideEmpty();
	}

}

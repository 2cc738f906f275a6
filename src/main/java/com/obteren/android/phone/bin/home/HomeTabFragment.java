/*
 * Builds three tabs, each a HomeGridFragment, from the InfoHomeTabList given through setData,
 * taking each tab's topic id and label from the first three list entries. A pager listener can be
 * passed in before or after the tab adapter exists. setOnPagerChangerListener applies it at once
 * when mAdp is set and otherwise keeps it for initData to apply.
 */
package com.obteren.android.phone.bin.home;

import android.os.Bundle;

import com.obteren.android.phone.bin.home.info.InfoHomeTabList;
import com.obteren.android.phone.share.adapter.TabPagerAdapter;
import com.obteren.android.phone.share.fragment.TabFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 首页 tab 列表，每个 tab 为一个影片列表
 * 
 */

public class HomeTabFragment extends TabFragment {
	private static final String mPage = "HomeTabFragment";
	private HomeGridFragment mFrgNew;
	private HomeGridFragment mFrgHot;
	private HomeGridFragment mFrgRecomment;

	private InfoHomeTabList mInfoTabs;
	private TabPagerAdapter.OnPagerChangerListener mOnPagerChangerListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("HomeTabFragment---oncreate");
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("HomeTabFragment------onresume");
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
	public void initData() {
		super.initData();
		if (mOnPagerChangerListener != null) {
			mAdp.setOnPagerChangerListener(mOnPagerChangerListener);
		}
		hideEmpty();
	}

	@Override
	public void fillData() {
		mFrgNew = new HomeGridFragment();
		mFrgHot = new HomeGridFragment();
		mFrgRecomment = new HomeGridFragment();
		// Needs at least three entries in mInfoTabs.data; without tab data the grids keep topic id
		// 0 and the radio labels are left unchanged.
		if (mInfoTabs != null) {
			mFrgNew.setData(mInfoTabs.data.get(0).tid);
			mFrgHot.setData(mInfoTabs.data.get(1).tid);
			mFrgRecomment.setData(mInfoTabs.data.get(2).tid);
			mRdo1.setText(mInfoTabs.data.get(0).name);
			mRdo2.setText(mInfoTabs.data.get(1).name);
			mRdo3.setText(mInfoTabs.data.get(2).name);
		}
		addTab(1, mFrgNew);
		addTab(2, mFrgHot);
		addTab(3, mFrgRecomment);
	}

	public void setData(InfoHomeTabList pData) {
		mInfoTabs = pData;
	}

	/**
	 * A listener stored here while mAdp is null takes effect only if initData runs afterwards.
	 */
	public void setOnPagerChangerListener(TabPagerAdapter.OnPagerChangerListener pOnPagerChangerListener) {
		if (mAdp != null) {
			mAdp.setOnPagerChangerListener(pOnPagerChangerListener);
		} else {
			mOnPagerChangerListener = pOnPagerChangerListener;
		}

	}

}

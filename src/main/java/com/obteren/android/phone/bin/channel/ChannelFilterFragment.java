/*
 * Shows a channel's movie list beneath a header of filter grids, one grid per category. After
 * initData builds the manager and collections, the first onResume requests the filter categories.
 * The EventChannelFilter reply builds the grids, and a tap in any grid rebuilds the
 * category-to-option key map and requests page 1 of filtered results. Results arrive as
 * EventChannelFilterGrid events and replace or extend the list according to mStatus. Events are
 * handled only while the fragment is registered on the EventBus, from onResume until onStop.
 */
package com.obteren.android.phone.bin.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.channel.adapter.HomeListViewAdapter;
import com.obteren.android.phone.bin.channel.view.ChanneFilterHlistHView;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.framework.view.HolderViewAdapter;
import com.obteren.android.phone.share.event.EventChannelFilter;
import com.obteren.android.phone.share.event.EventChannelFilterGrid;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.info.InfoCatagory;
import com.obteren.android.phone.share.info.InfoFilter;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelFilterFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	@InjectView(R.id.channel_filter_grd_data)
	ListView mList;

	private HomeListViewAdapter mAdpData;
	private ViewGroup mFilterRoot;
	/**
	 * Next view id for a category grid. Ids run 0, 1, 2 in category order, which lets onItemClick
	 * use a grid's id as an index into mInfoFilter.data and mArrGrids.
	 */
	private int mId = 0;
	private ArrayList<InfoMovieBase> mArrData;
	/**
	 * Per-category selection state, kept in the same order as mInfoFilter.data.
	 */
	private ArrayList<InfoGrid> mArrGrids;
	private boolean isResumed;
	private InfoFilter mInfoFilter;
	private ChannelManager mManager;
	/**
	 * Maps each category key to its selected option key; it is rebuilt in full on every grid tap.
	 */
	private HashMap<String, String> mKeys;
	/**
	 * STATUS_REFRESH makes the next results replace the list, and STATUS_LOADMORE appends them.
	 */
	private int mStatus;
	private static final int STATUS_REFRESH = 1;
	private static final int STATUS_LOADMORE = 2;
	private int mPage;
	private static final String page = "ChannelFilterFragment";

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.channel_filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any exception from registering is ignored, so the rest of onResume still runs.
		try {
			EventBus.register(this);
		} catch (Exception e) {
		}
		// The filter is requested only on the first resume after initData clears isResumed, so
		// returning to the fragment does not rebuild the grids.
		if (!isResumed) {
			loadData();
			isResumed = true;
		}
		MobclickAgent.onPageStart(page);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(page);
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			EventBus.unregister(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViewProperty() {
		// Inflated without a parent, filled with one grid per category in initGridView, and then
		// attached as the list header.
		mFilterRoot = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
				R.layout.channel_filter_head_view, null);
		mAdpData = new HomeListViewAdapter(getActivity());
	}

	@Override
	public void initData() {
		mPage = 1;
		isResumed = false;
		mStatus = STATUS_REFRESH;
		mManager = new ChannelManager(newDataTask(null));
		mKeys = new HashMap<String, String>();
		mArrData = new ArrayList<InfoMovieBase>();
		mArrGrids = new ArrayList<ChannelFilterFragment.InfoGrid>();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid's id equals its category index, as assigned in initGridView.
		final int tId = (int) parent.getId();
		InfoGrid tInfoGrid = mArrGrids.get(tId);
		// Moves the selected flag from the previously chosen option to the tapped one, then
		// redraws only that grid.
		mInfoFilter.data.get(tId).options.get(tInfoGrid.index).isSelected=false;
		tInfoGrid.index = position;
		mInfoFilter.data.get(tId).options.get(tInfoGrid.index).isSelected=true;
		tInfoGrid.adp.notifyDataSetChanged();
		mKeys.clear();
		// Example: with categories genre and year, tapping option 3 in grid 1 gives {genre key:
		// key of genre option 0, year key: key of year option 3}, because an untouched grid keeps
		// index 0.
		for (int i = 0; i < mInfoFilter.data.size(); i++) {
			InfoCatagory tInfo=mInfoFilter.data.get(i);
			InfoGrid tGrid=mArrGrids.get(i);
			mKeys.put(tInfo.key, tInfo.options.get(tGrid.index).key);
		}
		// A new filter starts over at page 1 and replaces the current list instead of extending
		// it.
		mStatus = STATUS_REFRESH;
		mPage = 1;
		mManager.loadFilterExec(mKeys, mPage);
	}

	public void onEvent(EventChannelFilterGrid pData) {
		mAdpData.notifyDataSetChanged();
		// A missing payload at any level, or an unsuccessful response, shows the failure toast and
		// leaves the list unchanged.
		if (pData != null && pData.data != null && pData.data.success
				&& pData.data.data != null) {
			fillGridView(pData.data.data);
		} else {
			showToast("频道影片列表获取失败");
		}
	}

	public void onEvent(EventChannelFilter pData) {
		if (pData != null && pData.data != null && pData.data.success) {
			// Kept for onItemClick, which reads option keys and selection flags from it by
			// category index.
			mInfoFilter = pData.data;
			fillView();
		} else {
			showToast("过滤分类获取失败");
		}
	}

	public void onEvent(EventError pError) {
		showToast(pError.errorMsg);
	}

	/**
	 * Per-grid record: index is the position of the selected option, and adp is the adapter to
	 * redraw after the selection changes.
	 */
	private class InfoGrid {
		int index;
		HolderViewAdapter adp;
	}

	private void fillView() {
		if (mInfoFilter != null) {
			initGridView();
		}
	}

	private void fillGridView(ArrayList<InfoMovieBase> pArrData) {
		// On refresh the previous results are dropped; on load-more the new page is appended after
		// them.
		switch (mStatus) {
		case STATUS_REFRESH:
			mArrData.clear();
			break;
		case STATUS_LOADMORE:
			break;
		}
		mArrData.addAll(pArrData);
		mAdpData.setData(mArrData);
		mAdpData.notifyDataSetChanged();
	}

	private void loadData() {
		mManager.loadFilter();
	}

	private void initGridView() {
		// Grids are created in the order of mInfoFilter.data, so grid i, mArrGrids entry i and
		// category i line up.
		for (InfoCatagory tInfo : mInfoFilter.data) {
			GridView tGridView = (GridView) LayoutInflater.from(getActivity())
					.inflate(R.layout.channel_filter_head_view_grid, null);
			tGridView.setId(mId);
			HolderViewAdapter tAdp = new HolderViewAdapter(getActivity());
			tAdp.setData(tInfo.options);
			tAdp.setHolderViews(ChanneFilterHlistHView.class);
			tGridView.setAdapter(tAdp);
			tGridView.setOnItemClickListener(this);
			mId++;
			InfoGrid tInfoGrid = new InfoGrid();
			// Each grid starts with its first option as the current choice.
			tInfoGrid.index = 0;
			tInfoGrid.adp = tAdp;
			mArrGrids.add(tInfoGrid);
			mFilterRoot.addView(tGridView);
		}
		// The header is added before setAdapter, the order that older ListView versions require
		// for header views.
		mList.addHeaderView(mFilterRoot);
		mList.setAdapter(mAdpData);
	}
}

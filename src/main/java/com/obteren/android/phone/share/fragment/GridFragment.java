/*
 * Base for paged grid screens: a pull-to-refresh grid backed by a HolderViewAdapter, plus an empty
 * view with a retry button. Subclasses implement loadData(page, size) and call loadComplete,
 * showEmpty or hideEmpty when results arrive. The first visible load, pull-down and the retry
 * button all restart at page 1 with STATUS_REFRESH. Pull-up advances mPage with STATUS_LOADMORE,
 * so mStatus records which kind of load is in flight for subclasses to read. Analytics page start
 * and end follow onResume and onPause.
 */
package com.obteren.android.phone.share.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.view.HolderViewAdapter;
import com.obteren.android.phone.share.view.EmptyView;
import com.umeng.analytics.MobclickAgent;

public abstract class GridFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<GridView>, View.OnClickListener {

	@InjectView(R.id.grid_grd)
	protected PullToRefreshGridView mPullView;
	@InjectView(R.id.grid_emptyview)
	protected EmptyView mEmptyView;
	protected GridView mGrd;
	/**
	 * Set the first time the fragment becomes visible, so only that first visibility starts a
	 * load.
	 */
	private boolean isResumed = false;
	protected HolderViewAdapter mAdp;
	/**
	 * Current page, 1-based; together with mPageSize it decides whether pull-up may ask for
	 * another page.
	 */
	private int mPage;
	private int mPageSize;
	/**状态*/
	protected int mStatus;
	protected static final int PAGESIZE = 60;
	/**刷新*/
	protected static final int STATUS_REFRESH = 1;
	/**加载更多*/
	protected static final int STATUS_LOADMORE = 2;
	
	private static final String PAGE_NAME = "GridFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.grid);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Example: a hint of false does nothing, and the next true loads page 1 and sets isResumed.
	 * Every later call returns early, even when it is true.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 判断是否可见(是否是当前显示的fragment)
		if (!isVisibleToUser || isResumed) {
			return;
		}
		isResumed = true;
		// 加载数据
		mStatus = STATUS_REFRESH;
		loadData(1, PAGESIZE);
	}

	/**
	 * Wires this fragment as both the grid's refresh listener and the empty view's button
	 * listener, so the callbacks below serve both.
	 */
	@Override
	public void initViewProperty() {
		// 初始化grid相关的
		mGrd = mPullView.getRefreshableView();
		mPullView.setOnRefreshListener(this);
		mAdp = new HolderViewAdapter(getActivity());
		mGrd.setAdapter(mAdp);
		mEmptyView.setRefreshBtnOnClickListener(this);
	}

	@Override
	public void initData() {
		mPage = 1;
		mPageSize = PAGESIZE;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 下拉刷新时
		mStatus = STATUS_REFRESH;
		// Resetting mPage keeps the pull-up check in step with a list that will now hold only the
		// first page.
		mPage = 1;
		loadData(1, mPageSize);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 上拉加载更多，上一页未填满时说明已无更多数据
		if (mAdp.getCount() >= mPage * mPageSize) {
			mStatus = STATUS_LOADMORE;
			mPage++;
			loadData(mPage, mPageSize);
		} else {
			loadComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The empty view's refresh button restarts from page 1, the same as a pull-down.
		case R.id.custom_empty_view_bottom_refresh_btn:
			mStatus = STATUS_REFRESH;
			mPage = 1;
			loadData(1, mPageSize);
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新数据操作
	 * 
	 * @param pageNum 页码
	 * @param pageSize 每页数量
	 */
	protected abstract void loadData(int pageNum, int pageSize);

	/**
	 * 读取数据结束
	 */
	protected void loadComplete() {
		// Redraws the grid from the adapter, then stops the pull indicator. Pull-up also calls it
		// directly when there is no more data.
		mAdp.notifyDataSetChanged();
		mPullView.onRefreshComplete();
	}

	/**
	 * 显示空View
	 */
	protected void showEmpty() {
		// Hides the whole pull-to-refresh grid, not just its contents, so the empty view takes its
		// place.
		mPullView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.VISIBLE);
		mEmptyView.changeEmptyViewToLoaded();
	}

	/**
	 * 隐藏空View
	 */
	protected void hideEmpty() {
		mPullView.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}
}

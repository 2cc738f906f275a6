/*
 * Hosts the home page, a poster view above a tab area, with an empty view shown in place of both
 * when loading fails. loadData starts two requests at once, one through HomePostorManager and one
 * through HomeTabManager. Their results come back over EventBus as EventHomePostor, EventHomeTab
 * or EventError and are handled by the three onEvent methods. The fragment is registered on the
 * bus only while setUserVisibleHint reports it visible. A poster result fills the poster view and
 * hides the empty view, a tab result swaps in a new HomeTabFragment, and a failed result shows the
 * empty view with a toast.
 */
package com.obteren.android.phone.bin.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.home.adapter.HomePosterAdapter;
import com.obteren.android.phone.bin.home.view.HomePosterView;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.adapter.TabPagerAdapter;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventHomePostor;
import com.obteren.android.phone.share.event.EventHomeTab;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.analytics.MobclickAgent;

public class HomeFragment extends BaseFragment implements TabPagerAdapter.OnPagerChangerListener {
	private static final String mPage = "HomeFragment";
	@InjectView(R.id.home_root)
	LinearLayout mLinRoot;
	@InjectView(R.id.home_poster)
	HomePosterView mPosters;
	@InjectView(R.id.home_emptyview)
	EmptyView mEmptyView;

	private HomePosterAdapter mAdpPoster;
	private HomeTabFragment mFrgTab;
	private int mIndex;
	/**
	 * Makes onResume load data only once; initData resets it to false, so the next onResume after
	 * initData loads again.
	 */
	private boolean isInited;
	private HomePostorManager mManagerPostor;
	private HomeTabManager mManagerTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState,
				R.layout.home);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// loadData uses the managers built in initData, so initData must have run before the first
		// onResume.
		if (!isInited) {
			isInited = true;
			loadData();
		}
		MobclickAgent.onPageStart(mPage);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
        System.out.println("HomeFragment------setUserVisibleHint");
		// Bus registration follows visibility, so result events are handled only while this page
		// is shown; any exception from register or unregister is swallowed, so toggling visibility
		// does not throw.
		if (isVisibleToUser) {
			try{
			    EventBus.register(this);
				}catch (Exception e) {
			
				}
            if(mAdpPoster != null){
            	mPosters.onResume();
            }
		} else {
		    try {
				EventBus.unregister(this);
			} catch (Exception e) {
			}
			if (mPosters != null) {
				mPosters.onPause();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViewProperty() {
		mAdpPoster = new HomePosterAdapter(getActivity(),
				ImgLoader.getImageLoader());
		mEmptyView.setRefreshBtnOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});

	}

	@Override
	public void initData() {
		isInited = false;
		mIndex = 0;
		mManagerPostor = new HomePostorManager(newDataTask(null));
		mManagerTab = new HomeTabManager(newDataTask(null));
	}

	@Override
	public void onPageSelected(int position) {

	}

	/**
	 * Only this success path calls hideEmpty, and both requests run at once, so the result that
	 * arrives last decides which view shows: a poster success after a tab failure shows the root
	 * again, while a tab failure after a poster success shows the empty view.
	 */
	public void onEvent(EventHomePostor pData) {
		if (pData == null || pData.data == null
				|| !isListValid(pData.data.data)) {
			showEmpty();
			showToast("焦点图获取失败");
			return;
		}

		mAdpPoster.setData(pData.data.data);

		mPosters.setAdapter(mAdpPoster);
		mPosters.onResume();
		hideEmpty();
	}

	public void onEvent(EventHomeTab pData) {
		if (pData == null || pData.data == null
				|| !isListValid(pData.data.data)) {
			showEmpty();
			showToast("数据获取失败");
			return;
		}

		// Each tab result builds a new HomeTabFragment and replaces the one in R.id.home_tab. The
		// listener is set after commit, and HomeTabFragment holds it until
		// its adapter exists.
		mFrgTab = new HomeTabFragment();

		mFrgTab.setData(pData.data);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.home_tab, mFrgTab).commit();
		mFrgTab.setOnPagerChangerListener(this);

	}

	public void onEvent(EventError pError) {
		showEmpty();
		showToast(pError.errorMsg);
	}

	/**
	 * With no network the empty view is shown, with no request and no toast, and its refresh
	 * button calls this method again; otherwise the empty view switches to its loading state while
	 * both requests run.
	 */
	private void loadData() {
		if (!UtilManager.getInstance().mUtilNet.isNetAvailable()) {
			showEmpty();
			return;
		}

		if (mEmptyView != null) {
			mEmptyView.changeEmptyViewToLoading();
		}

		mManagerPostor.loadPostor();
		mManagerTab.loadTab();
	}

	/**
	 * Hides the whole root, poster view and tab area alike, and takes the empty view out of its
	 * loading state.
	 */
	private void showEmpty() {
		mLinRoot.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.VISIBLE);
		mEmptyView.changeEmptyViewToLoaded();
	}

	private void hideEmpty() {
		mLinRoot.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}

}

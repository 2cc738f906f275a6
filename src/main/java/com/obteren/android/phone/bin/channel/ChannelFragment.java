/*
 * Shows a channel's categories as a horizontal tab list over a ViewPager that holds one grid page
 * per tab, plus a filter panel that can replace the pager. The first time the fragment becomes
 * visible, it asks ChannelManager for the category list. The answer arrives as an EventBus event,
 * which is received only while the fragment is registered, and registration follows visibility.
 * Tabs and pages share one index. switchView keeps the tab highlight, the list selection and the
 * pager on mIndexCurrent, whether a change comes from a tab click or a swipe.
 */
package com.obteren.android.phone.bin.channel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.channel.adapter.ChannelPagerAdapter;
import com.obteren.android.phone.bin.channel.view.ChanneHlistHView;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.framework.view.HolderViewAdapter;
import com.obteren.android.phone.share.event.EventChannelCatagory;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.info.InfoCatagory;
import com.obteren.android.phone.share.info.InfoCatagoryOption;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.share.view.HorizontalListView;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChannelFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {
	private static final String mPage = "ChannelFragment";
	/**
	 * Index of the highlighted tab, which is also the pager page shown. It starts at 0.
	 */
	private int mIndexCurrent;
	/**
	 * Makes visibility trigger the first category load only once. The empty view's refresh button
	 * calls loadData directly and bypasses this flag.
	 */
	private boolean isLoaded;
	private int mPageIndex;
	/**
	 * True while the filter panel is open. It forces switchView to run even when the chosen tab
	 * equals mIndexCurrent, because onClickFilter has already cleared that tab's highlight.
	 */
	private boolean isInFilter;

	@InjectView(R.id.channel_hlst_filter)
	HorizontalListView mHlst;
	@InjectView(R.id.channel_lin_root)
	LinearLayout mLinRoot;
	@InjectView(R.id.channel_pager)
	ViewPager mViewPager;
	@InjectView(R.id.channel_txt_filter)
	TextView mTxtFilter;
	@InjectView(R.id.channel_rlt_filter)
	RelativeLayout mRltFilter;
	@InjectView(R.id.channel_emptyview)
	EmptyView mEmptyView;
	@InjectView(R.id.channel_filter)
	FrameLayout mFrmFilter;

	private ChannelManager mManager;
	private ArrayList<InfoCatagoryOption> mArrHlist;
	private ArrayList<Fragment> mArrFrgs;
	private InfoCatagory mInfoCatagory;
	private ChannelPagerAdapter mAdpPager;
	private HolderViewAdapter mAdpHlist;
	private ChannelFilterFragment mFrgFilter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.channel);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPage);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	public void onStop() {
		super.onStop();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The fragment listens for events only while visible and stops when hidden. Failures from
	 * register or unregister are ignored.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			try {
				EventBus.register(this);
			} catch (Exception e) {
			}
			if (!isLoaded) {
				isLoaded = true;
				loadData();
			}
		} else {
			try {
				EventBus.unregister(this);
			} catch (Exception e) {
			}
		}
	}

	public void initViewProperty() {
		mAdpHlist = new HolderViewAdapter(getActivity());
		mAdpPager = new ChannelPagerAdapter(getChildFragmentManager());

		// With a limit of 1, the pager keeps one page on each side of the current one built.
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setAdapter(mAdpPager);
		mViewPager.setOnPageChangeListener(this);

		mHlst.setAdapter(mAdpHlist);
		mHlst.setOnItemClickListener(this);

		// The filter fragment is placed into the channel_filter container once here. onClickFilter
		// later only shows it.
		mFrgFilter = new ChannelFilterFragment();
		getChildFragmentManager().beginTransaction()
				.replace(R.id.channel_filter, mFrgFilter).commit();

		// After a failed or offline load, the refresh button retries the same category request.
		mEmptyView.setRefreshBtnOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	public void initData() {
		// The ChannelManager constructor sets itself as the task's listener, so no listener is
		// passed here.
		mManager = new ChannelManager(newDataTask(null));
		mArrFrgs = new ArrayList<Fragment>();
		mArrHlist = new ArrayList<InfoCatagoryOption>();
		mIndexCurrent = 0;
		mPageIndex = 1;
		isLoaded = false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * A swipe has already moved the pager, so isClick is false and switchView only updates the tab
	 * highlight and the list selection.
	 */
	@Override
	public void onPageSelected(int position) {
		switchView(position, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tab tap moves the pager to that page. If the filter panel was showing, the pager
		// returns and the filter frame is hidden.
		switchView(position, true);
		if (!mViewPager.isShown()) {
			mViewPager.setVisibility(View.VISIBLE);
			mFrmFilter.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.channel_txt_filter)
	public void onClickFilter() {
		// The current tab's highlight is cleared so that no tab looks selected while filtering.
		// The panel is shown only once categories have loaded.
		isInFilter = true;
		mViewPager.setVisibility(View.GONE);
		if (mArrHlist.size() > 0) {
			mArrHlist.get(mIndexCurrent).isSelected = false;
			mAdpHlist.notifyDataSetChanged();
			getChildFragmentManager().beginTransaction().show(mFrgFilter).commit();
			mFrmFilter.setVisibility(View.VISIBLE);
		}
	}

	public void onEvent(EventChannelCatagory pData) {
		// Only a non-null, successful category result is used; anything else shows a toast and the
		// empty view.
		if (pData != null && pData.data != null && pData.data.success) {
			hideEmpty();
			mInfoCatagory = pData.data;
			// Options are appended in order, and one grid page is created per option with the
			// category key and that option's key as its filter. Tab i and page i therefore
			// describe the same option.
			mArrHlist.addAll(mInfoCatagory.options);
			ChannelGridFragment tFragment;
			for (InfoCatagoryOption tInfo : mInfoCatagory.options) {
				tFragment = new ChannelGridFragment();
				tFragment.setData(mInfoCatagory.key, tInfo.key);
				mArrFrgs.add(tFragment);
			}
			fillHlistData();
			fillPagerData();
			mViewPager.setCurrentItem(mIndexCurrent);
		} else {
			showToast("频道分类获取失败");
			showEmpty();
		}
	}

	/**
	 * ChannelManager posts this for a blank or unsuccessful category response.
	 */
	public void onEvent(EventError pError) {
		showToast(pError.errorMsg);
		showEmpty();
	}

	/**
	 * 加载分类数据
	 */
	private void loadData() {
		// Without a network, the empty view shows straight away and no request is made. Otherwise
		// the empty view shows a loading state until one of the onEvent handlers answers.
		if (!UtilManager.getInstance().mUtilNet.isNetAvailable()) {
			showEmpty();
		} else {
			mEmptyView.changeEmptyViewToLoading();
			mManager.loadCatagory();
		}
	}

	/**
	 * The whole content root is hidden, and the empty view is switched out of its loading state so
	 * its refresh button can be used.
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

	private void fillPagerData() {
		mAdpPager.setData(mArrFrgs);
		mAdpPager.notifyDataSetChanged();
	}

	private void fillHlistData() {
		// The first tab starts highlighted, matching mIndexCurrent of 0. An empty options list
		// makes this line throw IndexOutOfBoundsException.
		mArrHlist.get(0).isSelected = true;
		mAdpHlist.setData(mArrHlist);
		mAdpHlist.setHolderViews(ChanneHlistHView.class);
		mAdpHlist.notifyDataSetChanged();
	}

	/**
	 * Moves the highlight from the old index to the new one. For example, with current 0 and a tap
	 * on 2, tab 0 is unset, tab 2 is set, the pager goes to page 2 and the list selects item 2.
	 * The same index outside filter mode does nothing.
	 */
	private void switchView(int pPosition, boolean isClick) {
		if (mIndexCurrent != pPosition || isInFilter) {
			isInFilter = false;
			mArrHlist.get(mIndexCurrent).isSelected = false;
			mIndexCurrent = pPosition;
			mArrHlist.get(mIndexCurrent).isSelected = true;
			if (isClick)
				mViewPager.setCurrentItem(mIndexCurrent);
			mHlst.setSelection(mIndexCurrent);
		}
	}
}

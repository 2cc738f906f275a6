/*
 * Base for a screen of up to five tabs, each a radio button at position 1 to 5 paired with a child
 * fragment in a ViewPager through TabPagerAdapter. initViewProperty creates the adapter and lets
 * the subclass register tabs in fillData through addTab. It then attaches the adapter as both the
 * pager's adapter and its page change listener. hideEmpty swaps the empty view for the content
 * layout, and analytics page tracking follows resume and pause.
 */
package com.obteren.android.phone.share.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.share.adapter.TabPagerAdapter;
import com.obteren.android.phone.share.view.EmptyView;
import com.umeng.analytics.MobclickAgent;

public abstract class PlayTabFragment extends BaseFragment {
	/**放置内容的Layout*/
	@InjectView(R.id.play_tab_rlt)
	RelativeLayout mContentLayout;
	/**底层ViewPager*/
	@InjectView(R.id.play_tab_pager)
	protected ViewPager mViewPager;
	/**底层适配器*/
	protected TabPagerAdapter mAdp;
	/**第1个按钮*/
	@InjectView(R.id.play_tab_rdo_1)
	protected RadioButton mRdo1;
	/**第2个按钮*/
	@InjectView(R.id.play_tab_rdo_2)
	protected RadioButton mRdo2;
	/**第3个按钮*/
	@InjectView(R.id.play_tab_rdo_3)
	protected RadioButton mRdo3;
	/**第4个按钮*/
	@InjectView(R.id.play_tab_rdo_4)
	protected RadioButton mRdo4;
	/**第5个按钮*/
	@InjectView(R.id.play_tab_rdo_5)
	protected RadioButton mRdo5;

	@InjectView(R.id.play_tab_emptyview)
	EmptyView mEmptyView;
	
	/**
	 * The same name as in TabFragment, so analytics counts both screens under one page.
	 */
	private static final String PAGE_NAME = "TabFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.play_tab);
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

	@Override
	public void initViewProperty() {
		// The adapter must exist before fillData, because addTab forwards into mAdp. All tabs are
		// registered before setAdapter is called.
		mAdp = new TabPagerAdapter(getFragmentManager(), mViewPager);
		fillData();
		// A limit of 5 keeps every page of a five-tab pager alive off screen rather than
		// destroying it on a swipe.
		mViewPager.setOffscreenPageLimit(5);
		mViewPager.setAdapter(mAdp);
		// The same adapter receives page changes, so it both supplies the pages and reacts to
		// swipes.
		mViewPager.setOnPageChangeListener(mAdp);
	}

	/**
	 * 初始化数据
	 */
	protected abstract void fillData();

	/**
	 * 在要显示的RadioButton处添加Fragment <br/>
	 * <ul>
	 * 		<li>在初始化数据时调用
	 * </ul>
	 * @param pPosition 所处位置，从1开始
	 * @param pFrg   要添加的Fragment
	 */
	protected void addTab(int pPosition, Fragment pFrg) {
		// Positions are 1-based. Any value outside 1 to 5 is ignored and adds no tab.
		switch (pPosition) {
			case 1:
				mAdp.addTab(mRdo1, pFrg);
				break;
			case 2:
				mAdp.addTab(mRdo2, pFrg);
				break;
			case 3:
				mAdp.addTab(mRdo3, pFrg);
				break;
			case 4:
				mAdp.addTab(mRdo4, pFrg);
				break;
			case 5:
				mAdp.addTab(mRdo5, pFrg);
				break;
			default:
				break;
		}
	}

	@Override
	public void initData() {
	}

	/**
	 * Only shows the content. No method here shows the empty view again.
	 */
	public void hideEmpty() {
		mEmptyView.setVisibility(View.GONE);
		mContentLayout.setVisibility(View.VISIBLE);
	}
}

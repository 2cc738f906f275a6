/*
 * Links a row of RadioButton tabs to a ViewPager of fragments, and addTab stores each tab and its
 * fragment at the same index in two parallel lists. A tab click looks up that index and moves the
 * pager. A page selection checks the matching tab and forwards the index to the optional
 * OnPagerChangerListener. The constructor does not register this object with the pager, so the
 * caller must add it as the page-change listener.
 */
package com.obteren.android.phone.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private final ViewPager mViewPager;
	private ImageView mDetLine;
	private final ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
	private final ArrayList<RadioButton> mTabs = new ArrayList<RadioButton>();
	private String TAG = TabPagerAdapter.class.getSimpleName();
	private OnPagerChangerListener mOnPagerChangerListener;

	public TabPagerAdapter(FragmentManager pManager, ViewPager pager) {
		super(pManager);
		mViewPager = pager;
	}

	public void setTabLine(ImageView pDetLine) {
		this.mDetLine = pDetLine;
	}

	public void setOnPagerChangerListener(
			OnPagerChangerListener pOnPagerChangerListener) {
		this.mOnPagerChangerListener = pOnPagerChangerListener;
	}

	public void addTab(RadioButton tab, Fragment fragment) {
		tab.setOnClickListener(this);
		mFragmentList.add(fragment);
		mTabs.add(tab);
	}

	@Override
	public int getCount() {
		return mFragmentList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentList.get(position);
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Moves the tab line from the page position and its pixel offset, passing a fixed 3 to
		// Util.setTabMove.
		Util.setTabMove(mDetLine, 3, positionOffsetPixels, position);
	}

	@Override
	public void onPageSelected(int position) {
		mTabs.get(position).setChecked(true);
		if (mOnPagerChangerListener != null) {
			mOnPagerChangerListener.onPageSelected(position);
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as changed on
		// notifyDataSetChanged and rebuild them.
		return POSITION_NONE;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		int index = mTabs.indexOf(v);
		// index is -1 for a view not added through addTab, and clicking the current tab does
		// nothing.
		if (index != -1 && mViewPager.getCurrentItem() != index) {
			mViewPager.setCurrentItem(index);
		}
	}

	public interface OnPagerChangerListener {
		public void onPageSelected(int i);
	}

}

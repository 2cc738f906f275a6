/*
 * Links RadioButton tabs to fragments in a ViewPager. addTab stores each tab and its fragment at
 * the same index in two parallel lists, and the adapter becomes the tab's click listener. A click
 * moves the pager to the matching index. A page selection checks the tab at that index and
 * forwards the position to the optional listener. onPageSelected runs only if this adapter is also
 * registered as the pager's page change listener.
 */
package com.obteren.android.phone.share.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Index i in this list and in mTabs always refer to the same tab, so every change must touch
     * both lists.
     */
    private final ArrayList<Fragment>      mFragmentList = new ArrayList<Fragment>();
    private final ArrayList<RadioButton>   mTabs         = new ArrayList<RadioButton>();
    private final ViewPager                mViewPager;
    private OnPagerChangerListener         mOnPagerChangerListener;

    public TabPagerAdapter(FragmentManager pManager, ViewPager pager) {
        super(pManager);
        this.mViewPager = pager;
    }

    public static interface OnPagerChangerListener {
        public void onPageSelected(int position);
    }

    public void setOnPagerChangerListener(
            OnPagerChangerListener mOnPagerChangerListener) {
        this.mOnPagerChangerListener = mOnPagerChangerListener;
    }

    /**
     * indexOf compares by equals, which for views is identity; an unknown tab is ignored.
     */
    public void removeTab(RadioButton tab) {
        int index = mTabs.indexOf(tab);
        if (index != -1) {
            mFragmentList.remove(index);
            mTabs.remove(index);
        }
    }

    public void addTab(RadioButton tab, Fragment fragment) {
        // Replaces any click listener the tab already had.
        tab.setOnClickListener(this);
        mFragmentList.add(fragment);
        mTabs.add(tab);
    }

    @Override
    public void destroyItem(View container, int position, Object objec) {
        ((ViewPager) container).removeView((View) objec);
        mFragmentList.remove(position);
        mTabs.remove(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes the pager never reports a position beyond the tab count; otherwise get throws
        // IndexOutOfBoundsException.
        mTabs.get(position).setChecked(true);
        if (mOnPagerChangerListener != null) {
            mOnPagerChangerListener.onPageSelected(position);
        }
    }
    
    @Override
    public int getItemPosition(Object object) {  
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged, so
        // added or removed tabs appear.
        return POSITION_NONE;
    }  

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        System.out.println("tab===onlickclsls");
        int index = mTabs.indexOf(v);
        if (index != -1) {
            // Skips setCurrentItem when the tab for the current page is clicked again.
            if (mViewPager.getCurrentItem() != index) {
                mViewPager.setCurrentItem(index);
            }
        }
    }

}

/*
 * ViewPager whose swipe paging is turned off by setScrollable(false): both touch hooks then return
 * false without reaching ViewPager, so touches go to the pages' own views, while setCurrentItem
 * still changes pages from code.
 */
package com.obteren.android.phone.share.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动的ViewPager
 */
public class CustomViewPager extends ViewPager {

	private boolean mScrollable = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollable(boolean pScrollable) {
		mScrollable = pScrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mScrollable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mScrollable && super.onTouchEvent(ev);
	}
}

/*
 * Plain ViewPager with the two standard constructors; its nested OnPageChangeListener only
 * re-declares ViewPager's interface under this class.
 */
package com.obteren.android.phone.view.pagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 频道分类的ViewPager
 */
public class LazyViewPager extends ViewPager {

	/**
	 * 页面切换监听
	 */
	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * LazyViewPager with only the XML-inflation constructor and no added behaviour.
 */
package com.obteren.android.phone.view.pagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 频道页布局里的ViewPager
 */
public class MyViewPager extends LazyViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Inflates a layout that holds a ViewPager and a page marker. setAdapter gives the adapter to the
 * pager and links the marker to it, and onResume and onPause start and stop the marker's automatic
 * paging. Every touch updates the marker's static touch flag.
 */
package com.obteren.android.phone.bin.home.view;

import android.content.Context;
import android.support.v4.ViewPager.AutoRun.ViewPagerMarkView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.home.adapter.HomePosterAdapter;

/**
 * 首页焦点图：自动翻页的ViewPager，下方的ViewPagerMarkView标出当前页；手指按住时不自动翻页
 */
public class HomePosterView extends RelativeLayout {

	private ViewPager mViewPager;

	private ViewPagerMarkView mVpMark;

	public HomePosterView(Context context) {
		super(context);
		initView();
	}

	public HomePosterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.hm_top_poster_view, this);
		mViewPager = (ViewPager) findViewById(R.id.home_poster_pager);
		mVpMark = (ViewPagerMarkView) findViewById(R.id.home_poster_underdot);
	}

	public void setAdapter(HomePosterAdapter pAdapter) {
		mViewPager.setAdapter(pAdapter);
		mVpMark.setPosRight();
		mVpMark.setViewPager(mViewPager, true);
	}

	/**
	 * 宿主可见时开始自动翻页
	 */
	public void onResume() {
		mVpMark.startPlay();
	}

	public void onPause() {
		mVpMark.stopPlay();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// True from a gesture's first event through its moves, until ACTION_UP or ACTION_CANCEL;
		// the flag is static, so all instances share it.
		ViewPagerMarkView.touch = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		return super.dispatchTouchEvent(ev);
	}
}

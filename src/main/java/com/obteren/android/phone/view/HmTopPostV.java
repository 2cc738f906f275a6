/*
 * An auto-playing poster carousel that pairs a ViewPager backed by HmPostAdp with a
 * ViewPagerMarkView indicator. initView sizes the pager to the screen width and a fitted height,
 * then attaches the adapter. setData loads the adapter, links the indicator to the pager and
 * starts autoplay. The host should call onPause and onResume to stop and restart play. When
 * Globals.ForbidTouchScroll is set, dispatchTouchEvent flips the static ViewPagerMarkView.touch
 * flag during touches.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.support.v4.ViewPager.AutoRun.ViewPagerMarkView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.HmPostAdp;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.MvBsInfo;

import java.util.ArrayList;

public class HmTopPostV extends RelativeLayout {
	private ViewPager mViewPager;

	private ViewPagerMarkView mVpMark;

	private HmPostAdp mPageAdapter;

	private String TAG = "HomeTopPosterView";
	/**
	 * !true is false. The field becomes true once setData runs.
	 */
	public boolean setData = !true;

	public HmTopPostV(Context context) {
		super(context);
		initView(context);
	}

	public HmTopPostV(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HmTopPostV(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void setData(ArrayList<MvBsInfo> pArrData) {
		// size() is never negative, so any non-null list is accepted, including an empty one. A
		// null list throws.
		if(pArrData.size() >= 0){
			setData = true;
			// 增加viewPager联动barview
			mPageAdapter.setData(pArrData);
			// The indicator is linked and started only after the adapter has data.
			mVpMark.setPosRight();
			mVpMark.setViewPager(mViewPager, true);
			mVpMark.setForbidTouchScroll(Globals.ForbidTouchScroll);
			mVpMark.startPlay();
		}

	}

	private void initView(Context pContext) {

		LayoutInflater.from(getContext()).inflate(R.layout.hm_top_poster_view, this);

		mViewPager = (ViewPager) findViewById(R.id.home_poster_pager);

		ViewGroup.LayoutParams tParams = mViewPager.getLayoutParams();
		// The height is derived from the layout's declared height through fitUtils.getImageHeight,
		// and the width is the full screen width.
		tParams.width = Globals.widthPixels;
		tParams.height = UtilsManager.getInstance().fitUtils
				.getImageHeight(tParams.height);

		mPageAdapter = new HmPostAdp(pContext);
		mViewPager.setAdapter(mPageAdapter);

		mVpMark = (ViewPagerMarkView) findViewById(R.id.home_poster_underdot);
	}



	public void onPause() {
		// mVpMark is null only if the inflated layout lacks the indicator id.
		if (mVpMark != null) {
			mVpMark.stopPlay();
		}
	}

	public void onResume() {
		if (mVpMark != null) {
			mVpMark.startPlay();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (Globals.ForbidTouchScroll) {
			// ACTION_UP clears the flag and every other action sets it, so the flag stays true for
			// the length of a gesture.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				ViewPagerMarkView.touch = false;
				break;
			default:
				ViewPagerMarkView.touch = true;
				break;
			}
		}
		// The event is always passed on, so the pager still receives touches.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Delegates bitmap release to the adapter.
	 */
	public void recycleBtp() {
		if (mPageAdapter != null) {
			mPageAdapter.recycleBtp();
		}
	}

}

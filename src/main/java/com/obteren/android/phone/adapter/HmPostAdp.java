/*
 * Looping poster pager in which getCount reports Integer.MAX_VALUE and each position maps onto the
 * real data by modulo, so paging appears endless. Removed pages are queued, and instantiateItem
 * hands them out again before building new ones. recycleBtp frees the queued views through
 * RecycleLayoutTool.
 */
package com.obteren.android.phone.adapter;

import android.content.Context;
import android.support.v4.ViewPager.AutoRun.BasePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.view.HmTopPostItemV;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class HmPostAdp extends BasePagerAdapter {

	protected Context mContext;
	protected ArrayList<MvBsInfo> mArrData = new ArrayList<MvBsInfo>();
	private Queue<HmTopPostItemV> mLstView;

	public HmPostAdp(Context pContext) {
		super();
		mContext = pContext;
		mLstView = new LinkedList<HmTopPostItemV>();
	}

	public void setData(ArrayList<MvBsInfo> pArrData) {
		// The list is stored as given and no notify is sent, so the next instantiateItem picks it
		// up.
		mArrData = pArrData;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		HmTopPostItemV tView;
		if (!mLstView.isEmpty()) {
			tView = mLstView.remove();
		} else {
			tView = new HmTopPostItemV(mContext);
		}
		// 页数无限，按真实数量取模循环取数据
		int tRealcount = getRealCount();
		int i = 0;
		// For example, with 3 items position 7 shows item 7 % 3 = 1. With no items the view is
		// added without data, and i is not used.
		if (tRealcount > 0) {
			i = position % tRealcount;
		} else {
			i = position;
		}
		if (tRealcount > 0) {
			tView.setData(mArrData.get(i));
		}
		container.addView(tView);
		return tView;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		HmTopPostItemV view = (HmTopPostItemV) object;
		container.removeView(view);
		mLstView.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getRealCount() {
		return mArrData.size();
	}

	/**
	 * 释放资源
	 */
	public void recycleBtp() {
		new RecycleLayoutTool(true).recycle(mLstView);
	}
}

/*
 * Pager adapter for the guide screens. Pages come from GuideData.guideDt when Globals.NETGUIDE is
 * on and that list is non-empty, and otherwise from the three built-in drawables. A new GuidItemV
 * is made for each page, and only the last page shows its guide button. Removed pages go into a
 * queue that recycleBtp later hands to RecycleLayoutTool to free their resources.
 */
package com.obteren.android.phone.adapter;

import android.app.Activity;
import android.support.v4.ViewPager.AutoRun.BasePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.data.GuideData;
import com.obteren.android.phone.view.GuidItemV;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 引导页面adp
 */
public class GuidePagerAdp extends BasePagerAdapter {

	public int[] guides = { R.drawable.guide1,
			R.drawable.guide2,
			R.drawable.guide3 };

	private Activity activity;

	private Queue<GuidItemV> mViewList;

	public GuidePagerAdp(Activity activity) {
		this.activity = activity;
		mViewList = new LinkedList<GuidItemV>();
	}

	@Override
	public int getCount() {
		// The same source test appears in instantiateItem and getRealCount, and all three must
		// agree, or positions would index a list of a different length.
		boolean isNet = Globals.NETGUIDE
				&& GuideData.guideDt.size() > 0;
		return isNet ? GuideData.guideDt.size() : guides.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		boolean isNet;
		GuidItemV view = new GuidItemV(activity);

		isNet = Globals.NETGUIDE
				&& GuideData.guideDt.size() > 0;

		if (isNet) {
			view.setBc(GuideData.guideDt.get(position));
			if (position == GuideData.guideDt.size() - 1) {
				view.showGuidBt();
			} else {
				view.hidGuiBt();
			}
		} else {
			view.setBc(guides[position]);
			if (position == guides.length - 1) {
				view.showGuidBt();
			} else {

				view.hidGuiBt();
			}
		}

		container.addView(view);
		return view;
	}

	// 回收GuideItemV的方式，不销毁，放到mViewList里，移除
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		GuidItemV view = (GuidItemV) object;
		container.removeView(view);
		// instantiateItem never takes views from this queue; it only collects them for recycleBtp.
		mViewList.add(view);
	}

	/**
	 * 释放资源
	 */
	public void recycleBtp() {
		new RecycleLayoutTool(true).recycle(mViewList);
	}

	@Override
	public int getRealCount() {
		boolean isNet = Globals.NETGUIDE
				&& GuideData.guideDt.size() > 0;
		return isNet ? GuideData.guideDt.size() : guides.length;
	}

}

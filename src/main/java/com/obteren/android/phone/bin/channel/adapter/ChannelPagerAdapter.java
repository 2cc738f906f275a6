/*
 * Pages a list of fragments; setData swaps the list reference without copying it and without
 * notifying, so callers call notifyDataSetChanged afterwards.
 */
package com.obteren.android.phone.bin.channel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道分类页的适配器；setData换一组页面后，notifyDataSetChanged重建所有页面
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

	private List<? extends Fragment> mArrData = new ArrayList<Fragment>();

	public ChannelPagerAdapter(FragmentManager pManager) {
		super(pManager);
	}

	public void setData(List<? extends Fragment> pData) {
		mArrData = pData;
	}

	@Override
	public Fragment getItem(int position) {
		return mArrData.get(position);
	}

	@Override
	public int getCount() {
		return mArrData.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every existing page as gone, so after a notify the pager drops and
		// requests each page again from the new list.
		return POSITION_NONE;
	}
}

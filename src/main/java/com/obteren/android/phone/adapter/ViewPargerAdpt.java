/*
 * Takes its pages at construction: it passes the fragment manager up and stores the given list as
 * the data, adding no other behavior.
 */
package com.obteren.android.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obteren.android.phone.bin.channel.adapter.ChannelPagerAdapter;

import java.util.List;

/**
 * 旧版频道页的适配器，同ChannelPagerAdapter，创建时给出页面
 */
public class ViewPargerAdpt extends ChannelPagerAdapter {

	public ViewPargerAdpt(FragmentManager pManager, List<? extends Fragment> pData) {
		super(pManager);
		setData(pData);
	}
}

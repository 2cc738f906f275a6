/*
 * Shows a block of text in one text view. setData stores the text and initData marks the view
 * ready. The isInited flag lets whichever of the two runs second call fillView, which writes the
 * text into the view.
 */
package com.obteren.android.phone.bin.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 详细信息
 */
public class DetailInfoFragment extends BaseFragment 
{
	private static final String mPage = "DetailInfoFragment";
	
	@InjectView(R.id.detail_info_txt)
	TextView mTxt;
	
	private boolean isInited = false;
	
	private String mInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.detail_info);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		loadData();
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	@Override
	public void initViewProperty() 
	{
		
	}

	@Override
	public void initData() 
	{
		if(isInited)
		{
			fillView();
		}
		isInited = true;
	}

	/**
	 * Every call after the first of setData or initData refills the view at once, since the flag
	 * stays true.
	 */
	public void setData(String tInfo)
	{
		mInfo = tInfo;
		if(isInited)
		{
			fillView();
		}
		isInited = true;
	}
	
	private void fillView()
	{
		mTxt.setText(mInfo);
	}
	
	private void loadData()
	{
		
	}
}

/*
 * Hosts two tabs, downloading and downloaded, by swapping DownloadIngFragment and
 * DownloadCompleteFragment into download_fragment_root. Both children are created in
 * initViewProperty. The first visible hint puts the downloading tab in place, and later hints
 * reload whichever child is shown. mIndex tracks the active tab and isModeEdit the edit mode, and
 * onClick and switchMode forward that mode to the active child.
 */
package com.obteren.android.phone.bin.download;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.cloudtv.BaiduTvManager;
import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.logging.Log;
import com.umeng.analytics.MobclickAgent;

public class DownloadFragment extends BaseFragment implements View.OnClickListener
{
	private static final String mPage = "DownloadFragment";

	@InjectView(R.id.download_txt_downloading)
	TextView mTxtDownloading;
	@InjectView(R.id.download_txt_downloaded)
	TextView mTxtDownloaded;

	/**
	 * Set on the first visible hint so the initial child fragment is placed only once.
	 */
	private boolean isInit = false;
	/**
	 * Edit mode shared with both children; only switchMode toggles it.
	 */
	public  boolean isModeEdit;
	/**
	 * 0 for downloading, 1 for downloaded.
	 */
	private int mIndex;
	private DownloadIngFragment mFrgDownloading;
	private DownloadCompleteFragment mFrgDownloadComplete;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.i("onCreateView ");
		System.out.println("DownloadFragment onCreateView ");
		return super.onCreateView (inflater, container, savedInstanceState, R.layout.download);
	}

	@Override
	public void onResume ()
	{
		super.onResume ();
		Log.i("DownloadFragment onResume ");
		System.out.println("DownloadFragment onResume ");
		// Page tracking through MobclickAgent starts here and stops in onPause.
		setTitle(R.string.download_title);
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause ()
	{
		super.onPause ();
		MobclickAgent.onPageEnd (mPage);
	}

	@Override
	public void setUserVisibleHint (boolean isVisibleToUser)
	{
		super.setUserVisibleHint (isVisibleToUser);
		Log.i("DownloadFragment setUserVisibleHint " + isVisibleToUser);
		if ( isVisibleToUser )
		{
			// The first visible hint places the downloading fragment, which must already exist
			// from initViewProperty.
			if ( !isInit )
			{
				System.out.println("没有近来了----------------");
				isInit = true;
				getFragmentManager ()
					.beginTransaction ()
					.replace (R.id.download_fragment_root, mFrgDownloading)
					.commit ();
			}
			else
			{
				System.out.println("近来了----------------");
				// Later hints reload the list of whichever child currently fills the container, so
				// changes made while the tab was hidden show up when it returns.
				Fragment tFrg = getFragmentManager ().findFragmentById (R.id.download_fragment_root);
				if (tFrg != null) {
					if (tFrg instanceof DownloadIngFragment) {
						((DownloadIngFragment) tFrg).loadData();
					} else if (tFrg instanceof DownloadCompleteFragment) {
						((DownloadCompleteFragment) tFrg).loadData();
					}
				}
			}
		}
	}

	@Override
	public void initViewProperty ()
	{
		mTxtDownloading.setOnClickListener (this);
		mTxtDownloaded.setOnClickListener (this);
		// The downloading tab starts highlighted, matching mIndex 0 set in initData.
		mTxtDownloading.setBackgroundResource (R.drawable.channel_hlst_item_selected);
		mFrgDownloading = new DownloadIngFragment ();
		mFrgDownloadComplete = new DownloadCompleteFragment ();
	}

	@Override
	public void initData ()
	{
		mIndex = 0;
		isModeEdit = false;
	}

	@Override
	public void onClick (View v)
	{
		switch ( v.getId () )
		{
			case R.id.download_txt_downloading:
				// Re-clicking the active tab does nothing. Otherwise the highlight moves, the
				// child is replaced and the current edit mode is pushed to it.
				if ( mIndex != 0 )
				{
					mIndex = 0;
					mTxtDownloading.setBackgroundResource (R.drawable.channel_hlst_item_selected);
					mTxtDownloading.setTextColor (getResources ().getColorStateList (R.color.white));
					mTxtDownloaded.setBackgroundDrawable (null);
					mTxtDownloaded.setTextColor (getResources ().getColorStateList (R.color.black));
					getFragmentManager ()
						.beginTransaction ()
						.replace (R.id.download_fragment_root, mFrgDownloading)
						.commit ();
					mFrgDownloading.switchMode (isModeEdit);
				}
				break;
			case R.id.download_txt_downloaded:
				if ( mIndex != 1 )
				{
					mIndex = 1;
					mTxtDownloaded.setBackgroundResource (R.drawable.channel_hlst_item_selected);
					mTxtDownloaded.setTextColor (getResources ().getColorStateList (R.color.white));
					mTxtDownloading.setBackgroundDrawable (null);
					mTxtDownloading.setTextColor (getResources ().getColorStateList (R.color.black));
					getFragmentManager ()
						.beginTransaction ()
						.replace (R.id.download_fragment_root, mFrgDownloadComplete)
						.commit ();
					// DownloadCompleteFragment ignores this until its adapter exists, and on
					// resume it reads the mode from MainActivity instead.
					mFrgDownloadComplete.switchMode (isModeEdit);
					// BaiduTvManager.getRealUrl is called only when switching to the downloaded
					// tab.
					BaiduTvManager.getRealUrl(getActivity());
				}
				break;
		}
	}

	public void switchMode ()
	{
		// Flips the mode first, then sends the new value only to the child selected by mIndex; the
		// other child gets it when its tab is next chosen.
		isModeEdit = !isModeEdit;
		switch ( mIndex )
		{
			case 0:
				mFrgDownloading.switchMode (isModeEdit);
				break;
			case 1:
				mFrgDownloadComplete.switchMode (isModeEdit);
				break;
		}
	}
}

/*
 * Movie detail screen: it hosts a base-info child fragment and a tab child fragment, requests the
 * movie's details through DetailManager and fills both children when the result comes back. The
 * result travels as an EventBus event, so the fragment registers in onResume and unregisters in
 * onStop and handles results only in between. While loading, after a failure or with no network,
 * the empty view covers the content, and its refresh button retries.
 */
package com.obteren.android.phone.bin.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventDetailBase;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 影片详情入口
 */
public class DetailFragment extends BaseFragment implements View.OnClickListener
{
	private static final String mPage = "DetailFragment";
	
	@InjectView(R.id.detail_content)
	RelativeLayout mRltContent;
	
	@InjectView(R.id.detail_emptyview)
	EmptyView mEmptyView;
	
	@InjectView(R.id.detail_titleview)
	TitleView mTitleView;
	
	private DetailBaseFragment mFrgBase;//影片基本信息
	
	private DetailTabFragment mFrgTab;//影片详细信息
	
	private InfoMovieDetail mInfoDetail;//影片详细信息
	
	private DetailManager mManager;
	
	private long mMovieId;//影片ID
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.detail);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		getActivity().findViewById(R.id.frame_title_img_right).setVisibility(View.GONE);
		try 
		{
			EventBus.register(this);
		} 
		catch (Exception e) {}
		if(mTitleView != null){
			mTitleView.setTitle(R.string.tv_detail_title);
		}
		MobclickAgent.onPageStart(mPage);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
		try 
		{
			EventBus.unregister(this);
		} 
		catch (Exception e) {}
	}
	
	@Override
	public void initViewProperty() 
	{
		mFrgBase = new DetailBaseFragment();
		getChildFragmentManager().beginTransaction().replace(R.id.detail_base_fragment, mFrgBase).commit();
		mFrgTab = new DetailTabFragment();
		getChildFragmentManager().beginTransaction().replace(R.id.detail_pager_fragment, mFrgTab).commit();
		mTitleView.hideRightTxt();
		mTitleView.mImgRight.setImageResource(R.drawable.detail_download_tool_startdownload);
		mTitleView.showRightImg();
		mTitleView.showLeftImg();
		mTitleView.setOnLeftClickListener(this);
		mTitleView.setOnRightClickListener(this);
		mEmptyView.setRefreshBtnOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				loadData();
			}
		});
	}
	
	@Override
	public void initData() 
	{
		// The movie id comes from the arguments under key id, so the fragment must be created with
		// arguments.
		mMovieId = getArguments().getLong("id");
		mManager = new DetailManager(newDataTask(null));
		loadData();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		// Only the left image and the left text close the screen. The right image set up in
		// initViewProperty has no case here, so its clicks do nothing.
		case R.id.frame_title_img_left:
			getActivity().finish();
			break;
		case R.id.frame_title_txt_left:
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	
	//=================================获取影片详情===============================================================
	public void onEvent(EventDetailBase pData)
	{
		// DetailManager posts this event only for a parsed reply whose success flag is true. The
		// else branch covers a null or unsuccessful payload.
		if(pData != null && pData.data != null && pData.data.success)
		{
			mInfoDetail = pData.data;
			mFrgBase.setData(mInfoDetail);//影片基本信息
			// The tab fragment receives no player fragment and -1 as the selected index.
			mFrgTab.setData(mInfoDetail, null, -1);//影片详细信息
			hideEmpty();
		}
		else
		{
			showToast("详情基本信息获取失败");
			showEmpty();
		}
	}
	public void onEvent(EventError pError)
	{
		showToast(pError.errorMsg);
		showEmpty();
	}

	private void loadData()
	{
		if(!UtilManager.getInstance().mUtilNet.isNetAvailable())
		{
			showEmpty();
		} 
		else 
		{
			mEmptyView.changeEmptyViewToLoading();
			mManager.loadDetailBase(mMovieId);
		}
	}
	private void showEmpty()
	{
		mRltContent.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.VISIBLE);
		mEmptyView.changeEmptyViewToLoaded();
	}
	private void hideEmpty()
	{
		mRltContent.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}
}

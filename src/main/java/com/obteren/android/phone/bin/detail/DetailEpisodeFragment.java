/*
 * Shows one numbered cell per video of a movie in a grid, keeps one cell marked as selected, and
 * turns a tap into playback. Data arrives through setData and the view is ready once initData
 * runs. The isInited flag lets whichever of the two comes second call fillView, which copies the
 * movie detail into the shared InfoPlayList and builds the items. A tap either switches the
 * attached VideoFragment's episode or starts DetailPlayerActivity.
 */
package com.obteren.android.phone.bin.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.info.InfoListEpisode;
import com.obteren.android.phone.bin.detail.info.InfoPlayList;
import com.obteren.android.phone.bin.detail.view.DetailEpisodeHView;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.view.HolderViewAdapter;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.util.UtilStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频片选列表
 */
@SuppressWarnings("unchecked")
public class DetailEpisodeFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	private static final String mPage = "DetailEpisodeFragment";
	
	@InjectView(R.id.detail_episode_emptyview)
	EmptyView mEmptyView;

	@InjectView(R.id.detail_episode_grd)
	GridView mGrd;
	
	/**
	 * Set by whichever of initData and setData runs first. The second one sees true and fills the
	 * list, so both view and data are in place.
	 */
	private boolean isInited = false;//后台必填数据是否已初始化

	private InfoMovieDetail mInfoMovieDetial;//电影所有视频信息
	
	private InfoPlayList mInfoPlayList;//要传给VideoFragment里的VideoView的参数
	
	HolderViewAdapter mAdp;
	
	private VideoFragment mVideoFragment;//影片播放模块
	
	/**
	 * Zero-based position in the list. -1 means no cell is selected, and the guards that clear the
	 * old selection rely on this.
	 */
	private int mCurrentIndex;//视频片选列表当前的默认选中项
	
	private Activity context;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		context = getActivity();
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.detail_episode);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		loadData();
		MobclickAgent.onPageStart(mPage);
	}
	/**
	 * 1.对照传入的集数（从1开始）在已有List中设置选中项
	 * 2.更新列表数据
	 * @param index
	 */
	public void setCurrentIndex(int index){
		// index is one-based: for index 3 the item at position 2 becomes selected and
		// mCurrentIndex becomes 2. With no adapter or an empty list nothing changes.
		List<InfoListEpisode> data = mAdp == null ? null : (List<InfoListEpisode>) mAdp.getData();
		if(data != null && data.size() > 0){
			if(mCurrentIndex >= 0)
				data.get(mCurrentIndex).isSelected = false;
			data.get(index-1).isSelected = true;
			mCurrentIndex = index-1;
			if(mAdp != null){
				mAdp.updateData(data);
			}
		}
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
		mAdp = new HolderViewAdapter(getActivity());
		mGrd.setAdapter(mAdp);
		mGrd.setOnItemClickListener(this);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void initData() 
	{
		// Created here because fillView writes into it and onItemClick passes it on.
		mInfoPlayList = new InfoPlayList();
		if(isInited)
		{
			fillView();
		}
		isInited = true;
	}
	/**
	 * 视频片选列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// position is the zero-based cell, which matches the index into the play list's videos.
		mInfoPlayList.currentIndex = position;
		UtilStatistics.umengTimeCord("点击时间");
		UtilStatistics.Log("第一步");
		// A VideoFragment is set when this list sits on the player screen: the selection moves and
		// the player switches episode without leaving the screen.
		if(mVideoFragment != null)
		{
			System.out.println("当前点击进入VideoFragment");
			if(mCurrentIndex >= 0)
				((InfoListEpisode)mAdp.getItem(mCurrentIndex)).isSelected = false;
			mCurrentIndex = position;
			((InfoListEpisode)mAdp.getItem(mCurrentIndex)).isSelected = true;
			mAdp.notifyDataSetChanged();
			//刷新数据，否则视频列表的位置状态就无法改变
			mInfoPlayList.currentIndex = mCurrentIndex;
			mVideoFragment.changeEpisode(mInfoPlayList);
			
		}
		else
		{
			// The extra keys info2, info, isLogin and vip are the ones
			// DetailPlayerActivity.initData reads back.
			Intent intent = new Intent(getActivity(),DetailPlayerActivity.class);
			intent.putExtra("info2", mInfoMovieDetial);
			intent.putExtra("info", mInfoPlayList);
			intent.putExtra("isLogin", UserManager.isLogin);
			intent.putExtra("vip", UserManager.vipLevel);
			
			System.out.println("跳转前的vip："+UserManager.vipLevel);
			
			getActivity().startActivity(intent);
		}
		
		
	}
	
	/**
	 * 视频列表初始化入口
	 * 1.设置播放模块、影片信息、选中项
	 * 2.视图与数据都已就绪时填充列表
	 */
	public void setData(InfoMovieDetail pInfo,VideoFragment pVideoFragment,int pCurrentIndex)
	{
		// DetailFragment passes a null player and -1, so taps there open the player screen and no
		// cell starts selected.
		mVideoFragment = pVideoFragment;
		mInfoMovieDetial = pInfo;
		mCurrentIndex = pCurrentIndex;
		
		if(isInited)
		{
			fillView();
		}
		isInited = true;
		
	}
	/**
	 * 数据代入视图进行显示
	 */
	private void fillView()
	{
		mInfoPlayList.movieId = mInfoMovieDetial.mid;
		mInfoPlayList.videos = mInfoMovieDetial.videos;
		mInfoPlayList.name = mInfoMovieDetial.title;
		mInfoPlayList.baidu_sid = mInfoMovieDetial.baidu_sid;
		mInfoPlayList.skip_before = mInfoMovieDetial.skip_before;
		mInfoPlayList.skip_after= mInfoMovieDetial.skip_after;
		ArrayList<InfoListEpisode> tArr = new ArrayList<InfoListEpisode>();
		// One item per video, titled by its one-based number. With three videos and mCurrentIndex
		// 1 the titles are 1, 2 and 3, and the second is selected.
		for(int i = 0; i < mInfoPlayList.videos.length; i++)
		{
			InfoListEpisode tInfo = new InfoListEpisode();
			tInfo.title = (i+1)+"";
			if(i == mCurrentIndex)
				tInfo.isSelected = true;
			tArr.add(tInfo);
		}
		mAdp.setData(tArr);
		mAdp.setHolderViews(DetailEpisodeHView.class);
		mAdp.notifyDataSetChanged();
	}
	
	private void loadData()
	{
		
	}
}

/*
 * Player screen: it stacks a VideoFragment above a PlayDetailTabFragment and wires them together
 * from the intent extras. initViewProperty adds both children. initData then reads the movie
 * detail, play list, login flag and VIP level, gives the tab fragment the play list's current
 * index and gives the player the play list. Key events go to the player first and reach the
 * activity only when the player does not consume them.
 */
package com.obteren.android.phone.bin.detail;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.info.InfoPlayList;
import com.obteren.android.phone.framework.BaseActivity;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilStatistics;
import com.umeng.analytics.MobclickAgent;

/**
 * 影片播放界面
 * 
 * DetailEpisodeFragment调用此activity
 */
public class DetailPlayerActivity extends BaseActivity implements View.OnClickListener
{
	@InjectView(R.id.detal_player_titleview)
	TitleView mTitleView;
	
	private VideoFragment mFrgPlayer;//影片播放模块
	
	private PlayDetailTabFragment mFrgPager;
	
	public InfoMovieDetail mInfoMovieDetial;//影片信息
	
	public InfoPlayList mInfoPlayList;//要放入VideoView的视频信息
	
	/**
	 * Copied from the isLogin and vip extras in initData. They stay false and 0 when there are no
	 * extras.
	 */
	public boolean isLogin = false;//用户是否登录 
	
	public int vip = 0; //用户vip等级
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState,R.layout.detail_player);
		// The player screen turns with the device, without changing the system-wide auto-rotate
		// setting.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// mInfoPlayList is only set once initData has read the extras, so the subtitle is set only
		// when it exists.
		if(mTitleView != null){
			mTitleView.setTitle("正在播放");
			if (mInfoPlayList != null) {
				mTitleView.setSmallTitle(mInfoPlayList.getName());
			}
		}
		loadData();
		MobclickAgent.onResume(this);
	}
	/**
	 * 设置视频当前小标题：影片名与当前集数
	 */
	public void setSmallTitle(InfoPlayList pPlayList){
		mInfoPlayList = pPlayList;
		// currentIndex is zero-based, so a play list named X at index 0 shows as X 第1集.
		String s = mInfoPlayList.name+" 第"+(mInfoPlayList.currentIndex+1)+"集";
		mTitleView.setSmallTitle(s);
		
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		UtilStatistics.Log("DetailPlayerActivtydispatchKeyEvent第一步");
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.detail_player_base_fragment);
		if(fragment != null && fragment instanceof VideoFragment)
		{
			VideoFragment playerFragment = (VideoFragment) fragment;
			if(playerFragment.dispatchKeyEvent(event))
			{
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void initViewProperty() 
	{
		mTitleView.hideRightImg();
		mTitleView.hideRightTxt();
		mTitleView.showLeftTxt();
		mTitleView.showLeftImg();
		mTitleView.showSmallTitle();
		mTitleView.setOnLeftClickListener(this);
		
		//影片播放block
		mFrgPlayer = new VideoFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.detail_player_base_fragment, mFrgPlayer).commit();
		//下面的片选等block
		mFrgPager = new PlayDetailTabFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.detail_player_pager_fragment, mFrgPager).commit();
	}
	public void setEpisodeCurrentIndex(int index){
		// Forwards the episode selection to the tab fragment. Before initViewProperty has created
		// it, the call does nothing.
		if(mFrgPager != null){
			mFrgPager.setEpisodeCurrentIndex(index);
		}
	}
	@Override
	public void initData() 
	{
		Bundle tData = getIntent().getExtras();
		if(tData != null)
		{
			mInfoPlayList = (InfoPlayList) tData.getSerializable("info");
			mInfoMovieDetial = (InfoMovieDetail) tData.getSerializable("info2");
			isLogin = tData.getBoolean("isLogin");
			vip = tData.getInt("vip");
			
			System.out.println("跳转之后的isLogin："+isLogin);
			
			System.out.println("跳转之后的vip："+vip);
		}
		// Needs mInfoPlayList from the info extra, as well as mFrgPager and mFrgPlayer created in
		// initViewProperty.
		UtilStatistics.Log("第二步");
		//设置播放列表数据
		mFrgPager.setData(mInfoMovieDetial, mFrgPlayer, mInfoPlayList.currentIndex);
		//设置视频播放所需数据
		mFrgPlayer.updateData(mFrgPager,mTitleView,mInfoPlayList);
		
		
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.frame_title_img_left:
			finish();
			break;
		case R.id.frame_title_txt_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void loadData() 
	{

	}
}

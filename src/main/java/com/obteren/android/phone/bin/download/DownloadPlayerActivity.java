/*
 * Plays a downloaded video from the url and name extras of its Intent in a PlayerView, forwards
 * lifecycle calls to the player and reports page views through MobclickAgent. isInited keeps
 * onStart and onResume from reaching the player before initData has given it a source. isHome
 * restarts playback when the activity comes back after onStop.
 */
package com.obteren.android.phone.bin.download;

import android.os.Bundle;

import butterknife.InjectView;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class DownloadPlayerActivity extends BaseActivity {

	private boolean isInited;
	private long currentPosition;
	private String videoUrl;
	private String videoName;
	private String mFilePath;
	private boolean isHome = false;
	@InjectView(R.id.video_view)
	PlayerView mPlayer;

	private static final String mPage = "DownloadPlayerActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.video_download);
		System.out.println("本地博爱坊");
	}

	@Override
	public void onStart() {
		super.onStart();
		// The player has no URL until initData has run, so the lifecycle call is held back until
		// then.
		if (isInited) {
			mPlayer.onStart();
		}
		 System.out.println("本地播放开始");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isInited) {
			mPlayer.onResume();
		}

		// isHome is true only between onStop and onDestroy, so this restarts playback when the
		// activity returns from the background.
		if (isHome) {
			System.out.println("isHome--onResume:"+isHome);
			mPlayer.mMediaControllerLarge.mPlayer.start();
		}
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(this);
		System.out.println("本地播放聚焦");
	}

	@Override
	public void onPause() {
		super.onPause();
		mPlayer.onPause();

		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(this);
		System.out.println("本地播放暂停---------");
	}

	@Override
	public void onStop() {
		super.onStop();
		System.out.println("本地播放停止。。。。。。。。。");
		isHome = true;
		mPlayer.getCurrentPosition();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mPlayer.onDestroy();

		System.out.println("本地播放吹灰------------");
		isHome = false;
	}

	@Override
	public void initViewProperty() {

	}

	@Override
	public void initData() {
		System.out.println("DownloadPlayerActivity--&&&&&&&&&-initData");
		// getStringExtra returns null when the starting Intent omits a key, and that null is
		// passed on to the player.
		String tUrl = getIntent().getStringExtra("url");
		String tName = getIntent().getStringExtra("name");
		mPlayer.setUrlAndName(tUrl, tName);
		isInited = true;
		videoUrl = tUrl;
		videoName = tName;
	}

	private void loadData() {

	}
}

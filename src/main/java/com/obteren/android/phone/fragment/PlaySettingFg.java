/*
 * Settings screen with three on/off switches, each stored as a boolean in spUtils under
 * isContinuation, isJump or isInternet, all defaulting to false. initFg reads every key and shows
 * the setting_start image for true or setting_stop for false. A click re-reads its key, flips the
 * value in the matching show method, which also swaps the image, and then writes it back.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.umeng.analytics.MobclickAgent;

public class PlaySettingFg extends BsFragment implements View.OnClickListener {
	private static final String mPage="PlaySettingFg";
	@InjectView(R.id.my_setting_iv_jump)
	ImageView settingJump;
	@InjectView(R.id.my_setting_play)
	ImageView settingPlay;
	@InjectView(R.id.my_setting_iv_download)
	ImageView settingDownload;

	/**
	 * In-memory copies of the stored switches; onClick reloads each one before flipping it, so the
	 * stored value is always the one toggled.
	 */
	private boolean isContinuation;
	private boolean isJump;
	private boolean isInternet;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
		return super.onCreateView(R.layout.my_setting_fg, inflater, container,
				savedInstanceState);
		
	}

	@Override
	protected void initFg() {
		settingPlay.setOnClickListener(this);
		settingJump.setOnClickListener(this);
		settingDownload.setOnClickListener(this);
		TitleManager.getInstance().init(activity);
		TitleManager.getInstance().showPasswordTitle("设置");
		// The title bar's left button behaves like the system back key on this screen.
		TitleManager.getInstance().titleLeft
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						activity.onBackPressed();
					}
				});
		/* 接续下载 */
		isContinuation = UtilsManager.getInstance().spUtils.getBoolean(
				"isContinuation", false);
		if (isContinuation) {
			settingPlay.setImageResource(R.drawable.setting_start);
		} else {
			settingPlay.setImageResource(R.drawable.setting_stop);
		}

		/* 接续播放 */
		isJump = UtilsManager.getInstance().spUtils.getBoolean("isJump", false);
		if (isJump) {
			settingJump.setImageResource(R.drawable.setting_start);
		} else {
			settingJump.setImageResource(R.drawable.setting_stop);
		}
		/* 流量 */
		isInternet = UtilsManager.getInstance().spUtils.getBoolean(
				"isInternet", false);
		if (isInternet) {
			settingDownload.setImageResource(R.drawable.setting_start);
		} else {
			settingDownload.setImageResource(R.drawable.setting_stop);
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_setting_play:// 断点继续
			// Example: stored false is read, showContinuation flips it to true and shows
			// setting_start, and true is written back.
			isContinuation = UtilsManager.getInstance().spUtils.getBoolean(
					"isContinuation", false);
			showContinuation();

			UtilsManager.getInstance().spUtils.putBoolean("isContinuation",
					isContinuation);
			break;

		case R.id.my_setting_iv_jump:// 接续播放
			isJump = UtilsManager.getInstance().spUtils.getBoolean("isJump",
					false);
			showJump();

			UtilsManager.getInstance().spUtils.putBoolean("isJump", isJump);
			break;
		case R.id.my_setting_iv_download:// 流量
			isInternet = UtilsManager.getInstance().spUtils.getBoolean(
					"isInternet", false);
			showInternet();

			UtilsManager.getInstance().spUtils
					.putBoolean("isInternet", isInternet);
			break;
		default:
			break;
		}
	}

	/**
	 * Flips the flag and its image only; the caller saves the new value.
	 */
	private void showInternet() {
		if (isInternet == false) {
			isInternet = true;
			settingDownload.setImageResource(R.drawable.setting_start);
		} else {
			isInternet = false;
			settingDownload.setImageResource(R.drawable.setting_stop);
		}
	}

	/**
	 * Same toggle for isJump on settingJump.
	 */
	private void showJump() {
		if (isJump == false) {
			isJump = true;
			settingJump.setImageResource(R.drawable.setting_start);
		} else {
			isJump = false;
			settingJump.setImageResource(R.drawable.setting_stop);
		}
	}

	/**
	 * Same toggle for isContinuation on settingPlay.
	 */
	private void showContinuation() {
		if (isContinuation == false) {
			isContinuation = true;
			settingPlay.setImageResource(R.drawable.setting_start);
		} else {
			isContinuation = false;
			settingPlay.setImageResource(R.drawable.setting_stop);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and end use the same page name, so analytics can pair them.
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(activity);
	}
}

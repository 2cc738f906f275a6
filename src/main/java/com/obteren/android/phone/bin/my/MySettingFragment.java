/*
 * Playback settings screen with two checkboxes that mirror the stored auto and skip flags. Each
 * toggle writes its flag straight to the shared preferences through onCheckedChanged. The boxes
 * are refreshed from those flags in initViewProperty and again on every resume, so changes stored
 * elsewhere show when the screen returns.
 */
package com.obteren.android.phone.bin.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 */
public class MySettingFragment extends BaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private static final String mPage = MySettingFragment.class.getSimpleName();
	@InjectView(R.id.my_setting_checkout_skip)
	CheckBox mCkbSkip;

	@InjectView(R.id.my_setting_checkout_auto)
	CheckBox mCkbAuto;

	@InjectView(R.id.my_setting_titleview)
	TitleView mTitleView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.my_setting);
	}

	@Override
	public void onResume() {
		super.onResume();
		mTitleView.setTitle("播放设置");
		loadData();
		mCkbAuto.setChecked(UtilManager.getInstance().mUtilSharedP.getAuto());
		mCkbSkip.setChecked(UtilManager.getInstance().mUtilSharedP.getSkip());
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	@Override
	public void initViewProperty() {
		mTitleView.hideRightImg();
		mTitleView.hideRightTxt();
		mTitleView.hideLeftTxt();
		mTitleView.showLeftImg();
		mTitleView.setOnLeftClickListener(this);
		// Listeners are attached before the boxes are set. Setting a box to a value different from
		// its current state therefore calls onCheckedChanged, which writes the same stored value
		// back.
		mCkbAuto.setOnCheckedChangeListener(this);
		mCkbSkip.setOnCheckedChangeListener(this);
		System.out.println("initViewProperty----------");
		mCkbAuto.setChecked(UtilManager.getInstance().mUtilSharedP.getAuto());
		mCkbSkip.setChecked(UtilManager.getInstance().mUtilSharedP.getSkip());
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// Only the title's left image is given this listener, so any click here closes the screen.
		getActivity().finish();
	}

	private void loadData() {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Dispatches by view id; each checkbox writes only its own flag, so after a change the
		// stored value equals that box's state.
		switch (buttonView.getId()) {
		case R.id.my_setting_checkout_auto:
			UtilManager.getInstance().mUtilSharedP.setAuto(isChecked);
			System.out.println("onCheckedChanged----auto--------" + isChecked);
			break;
		case R.id.my_setting_checkout_skip:
			UtilManager.getInstance().mUtilSharedP.setSkip(isChecked);
			ML.i("setskip:", "MySettingFragment skip:" + isChecked);
			System.out.println("onCheckedChanged----skip--------" + isChecked);
			break;

		default:
			break;
		}
	}
}

/*
 * Guest screen of the "my" area, with login, settings and about entries; each entry opens its own
 * fragment through SharedFragmentActivity. View injection fills the three fields, and
 * initViewProperty then sets this fragment as their click listener. onClick dispatches on the
 * clicked view's id. onResume and onPause bracket analytics page tracking under mPage.
 */
package com.obteren.android.phone.bin.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class MyGuestFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Page name passed to MobclickAgent, so onPageStart and onPageEnd must receive the same value
	 * to pair up.
	 */
	private static final String mPage = "MyGuestFragment";
	@InjectView(R.id.my_guest_lin_login)
	LinearLayout mLinLogin;
	@InjectView(R.id.my_guest_lin_about)
	LinearLayout mLinAbout;
	@InjectView(R.id.my_guest_lin_setting)
	LinearLayout mLinSetting;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.my_guest);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	private void loadData() {
	}

	@Override
	public void initViewProperty() {
		// The listener must be attached after injection, because the fields are null before it.
		mLinLogin.setOnClickListener(this);
		mLinSetting.setOnClickListener(this);
		mLinAbout.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// Ids other than the three entries fall to default and do nothing, and each entry opens
		// its fragment with null arguments.
		switch (v.getId()) {
		case R.id.my_guest_lin_login:
			SharedFragmentActivity.startFragmentActivity(getActivity(),
					MyLoginFragment.class, null);
			break;
		case R.id.my_guest_lin_setting:

			SharedFragmentActivity.startFragmentActivity(getActivity(),
					MySettingFragment.class, null);
			break;
		case R.id.my_guest_lin_about:
			SharedFragmentActivity.startFragmentActivity(getActivity(),
					MyAboutFragment.class, null);
			break;
		default:
			break;
		}
	}

}

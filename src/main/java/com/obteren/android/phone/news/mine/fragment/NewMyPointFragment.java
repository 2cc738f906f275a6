/*
 * Hosts the points screen: a title bar whose left image closes the activity, and two child
 * fragments, the balance view and the sign-in calendar. processLogic creates both and links the
 * sign-in fragment to the balance fragment as its OnPointChangeListener, so a sign-in updates the
 * shown total.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyPointFragment extends NewBaseFragment {
	@InjectView(R.id.point_titleview)
	TitleView titleView;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return createView(inflater, container, savedInstanceState, R.layout.news_my_points);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Reached through the left-image listener registered in setListener.
		case R.id.frame_title_img_left:
			getActivity().finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initConfig() {
		titleView.setTitle("我的积分");
		titleView.hideLeftTxt();
		titleView.showLeftImg();
		
		
	}

	@Override
	protected void findViewById() {
		
		
	}

	@Override
	protected void setListener() {
		titleView.mImgLeft.setOnClickListener(this);
		
	}

	@Override
	protected void processLogic() {
		//兑换
		NewMyPointConvertFragment frgPointConvert = new NewMyPointConvertFragment();
		getChildFragmentManager().beginTransaction().replace(R.id.point_convert_fragment, frgPointConvert).commit();
		
		//签到
		NewMyPointLoginFragment frgPointLogin = new NewMyPointLoginFragment();
		// Must be set before the sign-in fragment's request completes, since its success handler
		// calls the listener directly.
		frgPointLogin.setOnPointChange(frgPointConvert);
		getChildFragmentManager().beginTransaction().replace(R.id.point_login_fragment, frgPointLogin).commit();
		
		
		
	}

}

/*
 * Second step of email recovery: it only shows the address the reset went to, read from the "key"
 * argument, plus a back arrow that closes the activity. It makes no requests and does not register
 * with EventBus, so it receives no bus events.
 */
package com.obteren.android.phone.bin.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.share.view.TitleView;
import com.umeng.analytics.MobclickAgent;

public class MyFrogetStep2EmailFragment extends BaseFragment implements View.OnClickListener{
	
	private static final String mPage = "MyFrogetStep2EmailFragment";
	
	@InjectView(R.id.my_forget_step2_email_titleview) TitleView mTitleView;
	
	@InjectView(R.id.my_forget_step2_email_txt) TextView mTxtEmail;
	
	private String mEmail;
	
	//****************************************************************************************************

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.my_forget_password_step2_email);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mTitleView != null) 
			mTitleView.setTitle(R.string.my_foget_title);
		loadData();
		MobclickAgent.onPageStart(mPage); //统计页面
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
	}

	@Override
	public void initData() {
		// Arguments must exist; the first step supplies a bundle holding "key". A null or empty
		// value makes the screen leave instead of showing blank text.
		mEmail = getArguments().getString("key");
		if (TextUtils.isEmpty(mEmail))
			getActivity().onBackPressed();
		else
			mTxtEmail.setText(mEmail);
	}

	//****************************************************************************************************
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// finish closes the whole host activity rather than returning to an earlier step.
		case R.id.frame_title_img_left: getActivity().finish(); break;
		default: break;
		}
	}
	
	//****************************************************************************************************
    
    private void loadData(){}
	
}

/*
 * First step of password recovery: the user types either an email address or a mobile number into
 * one field, and check accepts it only if it matches one of the two formats. For an email, a reset
 * request is sent at once, and the email step-two screen opens when the success event comes back.
 * For a mobile number, the mobile step-two screen opens directly with no request. In both cases
 * the typed value travels in a bundle under "key", and this activity finishes so that back does
 * not return here.
 */
package com.obteren.android.phone.bin.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventForgetPasswordEmail;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

public class MyFrogetStep1Fragment extends BaseFragment implements View.OnClickListener{
	
	private static final String mPage = "MyFrogetStep1Fragment";
	
	@InjectView(R.id.my_forget_step1_titleview) TitleView mTitleView;
	
	@InjectView(R.id.my_forget_step1_edt) EditText mEdt;
	@InjectView(R.id.my_forget_step1_btn) Button mBtn;
	
	private UserManager mManager;
	
	/**
	 * Holds the value sent with the email request, so the success handler forwards exactly what
	 * was sent.
	 */
	private String mKey;

	//****************************************************************************************************

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.my_forget_password_step1);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mTitleView != null) 
			mTitleView.setTitle(R.string.my_foget_title);
		try { EventBus.register(this); } catch (Exception e) {}
		MobclickAgent.onPageStart(mPage); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage); 
	}

	@Override
	public void onStop() {
		super.onStop();
		try { EventBus.unregister(this); } catch (Exception e) {}
	}

	@Override
	public void initViewProperty() {
		mTitleView.hideRightImg();
		mTitleView.hideRightTxt();
		mTitleView.hideLeftTxt();
		mTitleView.showLeftImg();
		mTitleView.setOnLeftClickListener(this);
		mBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mManager = new UserManager(getActivity(), newDataTask(null));
	}
	
	//****************************************************************************************************
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_title_img_left: 
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdt);
			getActivity().finish();
			break;
		case R.id.my_forget_step1_btn:
			if (check()){
				mKey = mEdt.getText().toString();
				Bundle tData = new Bundle();
				tData.putString("key", mEdt.getText().toString());
				// Email is tested before mobile, so text matching both formats takes the email
				// path; check has already ensured that one of the two matches.
				if (UtilString.isEmail(mEdt.getText().toString())){
					showProgress("找回密码中，请稍候");
					mManager.forgetPasswordEmail(mKey);
				}	
				else if (UtilString.isMobile(mEdt.getText().toString())){
					// The mobile route sends no request here; the next screen handles sending the
					// code.
					SharedFragmentActivity.startFragmentActivity(getActivity(), MyFrogetStep2MobileFragment.class, tData);
					getActivity().finish();
				}	
			}
			break;
		default: break;
		}
	}
    
	//****************************************************************************************************
	
    public void onEvent(EventForgetPasswordEmail pData){
		hideProgress();
		if (pData != null && pData.data != null){
			if (pData.data.success){
				Bundle tData = new Bundle();
				tData.putString("key", mKey);
				// The stored mKey is passed on rather than the current field text, so the email
				// screen shows the address the request used.
				SharedFragmentActivity.startFragmentActivity(getActivity(), MyFrogetStep2EmailFragment.class, tData);
				getActivity().finish();
			}
			else{
				showToast(pData.data.message);
			}
		}
		else{
			// A missing event or missing payload falls back to a generic retry message.
			showToast("发送密码到手机失败，请重试");
		}
    }
	
	/**
	 * Errors hide the progress so the user can submit again.
	 */
	public void onEvent(EventError pError){
		hideProgress();
		showToast(pError.errorMsg);
	}
	
	/**
	 * Blank text fails the first rule. Text that is neither an email nor a mobile number fails the
	 * second; for example, "abc" is rejected there. Any other text returns true.
	 */
	private boolean check(){
		boolean result = false;
		if (UtilString.isBlank(mEdt.getText().toString())){
			showToast("手机不能为空");
		}
		else if (!UtilString.isEmail(mEdt.getText().toString()) && !UtilString.isMobile(mEdt.getText().toString())){
			showToast("手机格式不正确");
		}
		else{
			result = true;
		}	
		return result;
	}

}

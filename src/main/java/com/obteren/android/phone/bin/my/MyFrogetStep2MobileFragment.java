/*
 * Second step of mobile recovery: the phone number comes in as "key", the user asks for a
 * verification code, types it, and then submits the phone and code together. Both requests go
 * through UserManager, and their results arrive as separate bus events while the fragment is
 * registered between onResume and onStop. A successful submit finishes the activity; a code
 * request only shows a toast.
 */
package com.obteren.android.phone.bin.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventForgetPasswordMobile;
import com.obteren.android.phone.share.event.EventForgetPasswordMobileGetCode;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

public class MyFrogetStep2MobileFragment extends BaseFragment implements View.OnClickListener{
	
	private static final String mPage = "MyFrogetStep2MobileFragment";
	
	@InjectView(R.id.my_forget_step2_mobile_titleview) TitleView mTitleView;
	
	@InjectView(R.id.my_forget_step2_edt) EditText mEdt;
	@InjectView(R.id.my_forget_step2_mobile_btn) Button mBtn;
	@InjectView(R.id.my_forget_step2_mobile_txt_get_vcode) TextView mTxtGetCode;
	@InjectView(R.id.my_forget_step2_mobile_txt_phone) TextView mTxtPhone;
	
	/**
	 * Set once in initData from the arguments and sent with both requests, so the phone number
	 * cannot be edited on this screen.
	 */
	private String mPhone;
	
	private UserManager mManager;
	
	//****************************************************************************************************

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.my_forget_password_step2_mobile);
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
		mTxtGetCode.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mManager = new UserManager(getActivity(), newDataTask(null));
		mPhone = getArguments().getString("key");
		// An empty or missing number leaves the screen, since neither request could be sent
		// without it.
		if (TextUtils.isEmpty(mPhone))
			getActivity().onBackPressed();
		else
			mTxtPhone.setText("手机号：" + mPhone);
	}

	//****************************************************************************************************
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_title_img_left: 
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdt);
			getActivity().onBackPressed();
			break;
		case R.id.my_forget_step2_mobile_btn:
			if (check()){
				showProgress("找回密码中，请稍候");
				// The phone comes from the arguments and the code from the field, exactly as
				// typed.
				mManager.forgetPasswordMobile(mPhone, mEdt.getText().toString());
			}
			break;
		// Requesting a code involves no input check; each press shows progress and sends a new
		// request.
		case R.id.my_forget_step2_mobile_txt_get_vcode:
			showProgress("发送验证码，请稍候");
			mManager.forgetPasswordMobileGetCode(mPhone);
			break;
		default: break;
		}
	}
	
	//****************************************************************************************************
    
    public void onEvent(EventForgetPasswordMobileGetCode pData){ // 获取验证码
    	hideProgress();
		if (pData != null && pData.data != null){
			if (pData.data.success){
				showToast("验证码已发送，请查收");
			}
			else
				showToast(pData.data.message);
		}
		else{
			showToast("发送验证码失败，请重试");
		}
    }
    
    /**
     * On success the activity finishes; on failure it stays open so the code can be fixed and
     * submitted again.
     */
    public void onEvent(EventForgetPasswordMobile pData){
		hideProgress();
		if (pData != null && pData.data != null){
			if (pData.data.success){
				showToast("密码已发送，请查收");
				getActivity().finish();
			}
			else{
				showToast(pData.data.message);
			}
		}
		else{
			showToast("发送密码失败，请重试");
		}
    }
	
	public void onEvent(EventError pError){
		hideProgress();
		showToast(pError.errorMsg);
	}
	
	/**
	 * Only blankness is checked; any other text is sent as typed, with no length or digit rule.
	 */
	private boolean check(){
		boolean result = true;
		if (UtilString.isBlank(mEdt.getText().toString())){
			showToast("验证码不能为空");
			result = false;
		}
		return result;
	}
	
}

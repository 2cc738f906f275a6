/*
 * Lets a user change the password: three text fields are checked locally, the request goes through
 * UserManager, and the reply comes back later as a bus event. Pressing the submit button shows a
 * progress dialog and starts the request; an onEvent handler then hides it and toasts the outcome.
 * On success the new password is saved to shared preferences and the host activity finishes. The
 * handlers can only receive events while the fragment is registered with EventBus, which happens
 * in onResume and is undone in onStop.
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
import com.obteren.android.phone.share.event.EventChangePassword;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

public class MyChangePasswordFragment extends BaseFragment  implements View.OnClickListener{
	
	/**
	 * Page name sent to both analytics calls, so the start in onResume and the end in onPause
	 * report the same page.
	 */
	private static final String mPage = "MyChangePasswordFragment";
	
	@InjectView(R.id.my_change_password_titleview) TitleView mTitleView;
	
	@InjectView(R.id.my_change_password_edt_old) EditText mEdtOld;
	@InjectView(R.id.my_change_password_edt_new) EditText mEdtNew;//新密码
	@InjectView(R.id.my_change_password_edt_new_again) EditText mEdtNewAgain;//重复密码
	@InjectView(R.id.my_change_password_btn) Button mBtn;
	
	/**
	 * Created in initData; onClick relies on it already existing when the submit button is
	 * pressed.
	 */
	private UserManager mManager;

	//****************************************************************************************************

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.my_change_password);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mTitleView != null) 
			mTitleView.setTitle(R.string.my_change_password_title);
		// Any exception from register is discarded, so the screen keeps running even if
		// registration fails.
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
		// The back arrow hides the keyboard for all three fields, because any of them may hold
		// focus, then hands control to the activity.
		case R.id.frame_title_img_left: 
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtOld);	
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtNew);	
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtNewAgain);	
			getActivity().onBackPressed(); 
			break;
		case R.id.my_change_password_btn:
			if (check()){
				showProgress("修改密码中，请稍候");
				// Only the old and new texts are sent; the repeat field is used by check alone.
				mManager.changePassword(mEdtOld.getText().toString(), mEdtNew.getText().toString());
			}
			break;
		default: break;
		}
	}
	
	public void onEvent(EventChangePassword pData){
		hideProgress();
		if (pData != null && pData.data != null){
			if (pData.data.success){
				showToast("修改密码成功");
				// The saved value is the new-password field's text at the moment the reply
				// arrives.
				UtilManager.getInstance().mUtilSharedP.setUserPassword(mEdtNew.getText().toString());
				getActivity().finish();
			}
			else{
				// On failure the first server message is shown, so the reply must carry at least
				// one entry in its messages list.
				showToast(pData.data.messages.get(0).text);
			}		
		}
		else{
			// A missing event or missing payload falls back to a generic retry message.
			showToast("修改密码失败，请重试");
		}
	}
	
	/**
	 * Errors arrive as this event; hiding the progress lets the user submit again.
	 */
	public void onEvent(EventError pError){
		hideProgress();
		showToast(pError.errorMsg);
	}
	
	//****************************************************************************************************
	
	private boolean check(){
		boolean result = false;
		if (UtilString.isBlank(mEdtOld.getText().toString())){
			showToast("旧密码不能为空");
		}
		else if (UtilString.isBlank(mEdtNew.getText().toString())){
			showToast("新密码不能为空");
		}
		else if (mEdtNew.getText().toString().equals(mEdtOld.getText().toString())){
			showToast("新旧密码一致，请重新输入");
		}
		else if (!mEdtNew.getText().toString().equals(mEdtNewAgain.getText().toString())){
			showToast("新密码不一致，请重新输入");
		}
		else{
			result = true;
		}	
		return result;
	}
	
}

/*
 * Second step of mobile registration: shows the phone number from the arguments, sends a
 * verification code to it on request, and registers with the phone, the password and the typed
 * code. Requests go through a UserManager built in initData. Results return as EventBus events to
 * the onEvent overloads while the fragment is registered, from onResume to onStop. Success logs
 * the user in, saves the credentials, posts EventLoginResult and closes the activity.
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
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventLoginResult;
import com.obteren.android.phone.share.event.EventRegistMobileResult;
import com.obteren.android.phone.share.event.EventRegistResult;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册 输入手机验证码模块
 */
public class MyRegistMobileFragment extends BaseFragment implements View.OnClickListener {

	private static final String mPage = MyRegistMobileFragment.class
			.getSimpleName();

	@InjectView(R.id.my_forget_step2_mobile_txt_get_vcode)
	TextView mTxtGetCode;

	@InjectView(R.id.my_forget_step2_edt)
	EditText mEdt;

	@InjectView(R.id.my_forget_step2_mobile_titleview)
	TitleView mTitleView;

	@InjectView(R.id.my_forget_step2_mobile_tips)
	TextView mTxtTips;

	@InjectView(R.id.my_forget_step2_mobile_txt_phone)
	TextView mTxtPhone;

	@InjectView(R.id.my_forget_step2_mobile_btn)
	Button mBtn;

	private String mPhone;

	private String mPassword;

	/**
	 * Only created when a phone number was supplied; both requests in onClick go through it.
	 */
	private UserManager mManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.my_forget_password_step2_mobile);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mTitleView != null) {
			mTitleView.setTitle(R.string.my_regist_mobile_title);
		}
		// Any exception from registering is swallowed so resuming never fails on it; unregistering
		// in onStop is guarded the same way.
		try {
			EventBus.register(this);
		} catch (Exception e) {
		}
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			EventBus.unregister(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void initViewProperty() {
		mTitleView.hideRightImg();
		mTitleView.hideRightTxt();
		mTitleView.hideLeftTxt();
		mTitleView.showLeftImg();
		mTitleView.setOnLeftClickListener(this);
		mTxtTips.setVisibility(View.GONE);
		mBtn.setText(R.string.my_regist_mobile_btn);
		mBtn.setOnClickListener(this);
		mTxtGetCode.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mPhone = getArguments().getString("username");
		mPassword = getArguments().getString("password");
		// Without a phone number the screen is left at once and no UserManager is made.
		if (TextUtils.isEmpty(mPhone)) {
			getActivity().onBackPressed();
		} else {
			mTxtPhone.setText("您的手机号：" + mPhone);
			mManager = new UserManager(getActivity(), newDataTask(null));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_title_img_left:
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdt);
			getActivity().onBackPressed();
			break;
		case R.id.my_forget_step2_mobile_txt_get_vcode:
			// Only the onEvent handlers hide this progress dialog, so it stays until one of the
			// three events arrives.
			showProgress("发送验证码，请稍候");
			mManager.registMobile(mPhone);
			break;
		case R.id.my_forget_step2_mobile_btn:
			if (check()) {
				showProgress("注册中，请稍候");
				mManager.regist(mPhone, mPassword, mEdt.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	public void onEvent(EventRegistMobileResult pData) {
		hideProgress();
		// A null event, null data or a false flag all count as failure; the log then shows the
		// flag or null.
		if (pData != null && pData.data != null && pData.data.success) {
			showToast("验证码已发送，请查收");
		} else {
			ML.i("test", "MyRegistMobileFragment "
					+ (pData == null || pData.data == null ? null : pData.data.success));
			showToast("发送验证码失败，请重试");
		}
	}

	public void onEvent(EventRegistResult pData) {
		hideProgress();
		if (pData != null && pData.data != null) {
			if (pData.data.success) {
				// Logs in with the returned profile, stores phone and password, and posts
				// EventLoginResult before finishing the activity so other screens learn of the
				// login.
				UserManager.login(pData.data.user.profile);
				ML.i("test", "MyRegistMobileFragment regist success");
				UtilManager.getInstance().mUtilSharedP.setUser(mPhone, mPassword);
				EventBus.post(new EventLoginResult());
				getActivity().finish();
			} else {
				// Shows only the first server message when any exist, otherwise a generic failure
				// text.
				if (pData.data.messages != null && pData.data.messages.size() > 0) {
					showToast(pData.data.messages.get(0).text);
				} else {
					showToast("注册失败，请重试");
				}
			}
		} else {
			showToast("注册失败，请重试");
		}
	}

	public void onEvent(EventError pError) {
		hideProgress();
		ML.i("test", "MyRegistMobileFragment " + pError);
		showToast(pError.errorMsg);
	}

	private boolean check() {
		// Only a blank code is rejected; no length or format check happens here.
		if (UtilString.isBlank(mEdt.getText().toString())) {
			showToast("验证码不能为空");
			return false;
		}
		return true;
	}
}

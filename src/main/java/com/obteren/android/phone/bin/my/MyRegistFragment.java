/*
 * Registration screen. A name that is an email goes straight to UserManager.regist, while a mobile
 * name is handed, with the password, to MyRegistMobileFragment. It has the login screen's
 * lifecycle: it finishes on resume if UserManager.isLogin is set, otherwise registers with
 * EventBus, and unregisters on stop. A successful EventRegistResult logs the user in, saves the
 * credentials, posts an empty EventLoginResult and closes; failures become toasts.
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
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventLoginResult;
import com.obteren.android.phone.share.event.EventRegistResult;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilStatistics;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

public class MyRegistFragment extends BaseFragment implements View.OnClickListener {
	private static final String mPage = "MyRegistFragment";
	@InjectView(R.id.my_regist_titleview)
	TitleView mTitleView;
	@InjectView(R.id.my_regist_edt_name)
	EditText mEdtName;
	@InjectView(R.id.my_regist_edt_password)
	EditText mEdtPassword;
	@InjectView(R.id.my_regist_btn)
	Button mBtn;
	/**
	 * Built in initData, which must run before the register button calls regist.
	 */
	private UserManager mManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.my_regist);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A login completed elsewhere while this screen was paused makes it close on return.
		if (UserManager.isLogin) {
			getActivity().finish();
		} else {
			if (mTitleView != null) {
				mTitleView.setTitle(R.string.my_regist_title);
			}
			try {
				// A failure to register is swallowed so that page tracking still starts.
				EventBus.register(this);
			} catch (Exception e) {
			}
			MobclickAgent.onPageStart(mPage);
		}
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
		mBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mManager = new UserManager(getActivity(), newDataTask(null));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_title_img_left:
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtName);
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtPassword);
			getActivity().finish();
			break;
		case R.id.my_regist_btn:
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtName);
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtPassword);
			if (check()) {
				if (UtilString.isEmail(mEdtName.getText().toString())) {
					showProgress("注册中，请稍候");
					UtilStatistics.umengStatistics(getActivity(),
							"user_register_click");
					mManager.regist(mEdtName.getText().toString(), mEdtPassword
							.getText().toString(), "");
				} else if (UtilString.isMobile(mEdtName.getText().toString())) {
					UtilStatistics.umengStatistics(getActivity(),
							"user_register_click");
					Bundle tBundle = new Bundle();
					tBundle.putString("username", mEdtName.getText().toString());
					tBundle.putString("password", mEdtPassword.getText()
							.toString());
					SharedFragmentActivity.startFragmentActivity(getActivity(),
							MyRegistMobileFragment.class, tBundle);

				}
			}
			break;
		default:
			break;
		}
	}

	public void onEvent(EventRegistResult event) {
		hideProgress();
		if (event != null && event.data != null) {
			if (event.data.success) {
				UserManager.login(event.data.user.profile);
				ML.i("test", "MyRegistFragment regist success");
				UtilManager.getInstance().mUtilSharedP.setUser(mEdtName
						.getText().toString(), mEdtPassword.getText()
						.toString());
				// The posted event carries no data, so a listener that checks data, such as
				// MyLoginFragment's handler, takes its null-data branch.
				EventBus.post(new EventLoginResult());
				getActivity().finish();
			} else if (event.data.messages != null
					&& event.data.messages.size() > 0) {
				showToast(event.data.messages.get(0).text);
			} else {
				// A failure without messages gets the same generic toast as a null event or null
				// data.
				showToast("注册失败，请重试");
			}
		} else {
			showToast("注册失败，请重试");
		}
	}

	/**
	 * As in the login screen, this hides progress and shows errorMsg, so error must not be null.
	 */
	public void onEvent(EventError error) {
		hideProgress();
		showToast(error.errorMsg);
	}

	/**
	 * Same three checks as login: it returns true only for a non-blank name and password where the
	 * name is an email or a mobile number. The first failure shows its own toast.
	 */
	private boolean check() {
		boolean flag = false;
		if (UtilString.isBlank(mEdtName.getText().toString())) {
			showToast("邮箱或手机不能为空");
		} else if (UtilString.isBlank(mEdtPassword.getText().toString())) {
			showToast("密码不能为空");
		} else if (!UtilString.isEmail(mEdtName.getText().toString())
				&& !UtilString.isMobile(mEdtName.getText().toString())) {
			showToast("邮箱或手机格式不正确");
		} else {
			flag = true;
		}
		return flag;
	}
}

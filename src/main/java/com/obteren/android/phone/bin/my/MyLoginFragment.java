/*
 * Login screen that checks an email-or-mobile name and a password, hands them to a UserManager,
 * and takes the result back as EventBus events. onResume closes the activity at once when
 * UserManager.isLogin is set; otherwise it registers with EventBus, and onStop unregisters, so
 * results arrive only between those calls. The login button shows progress and calls login, and an
 * onEvent overload then hides progress and either records the user and finishes, or shows a toast.
 * The back, register and forgot-password clicks close this screen or open another fragment.
 */
package com.obteren.android.phone.bin.my;

import android.os.Bundle;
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
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

public class MyLoginFragment extends BaseFragment implements View.OnClickListener {
	private static final String mPage = "MyLoginFragment";
	@InjectView(R.id.my_login_titleview)
	TitleView mTitleView;
	@InjectView(R.id.my_login_btn)
	Button mBtnLogin;
	@InjectView(R.id.my_login_edt_name)
	EditText mEdtName;
	@InjectView(R.id.my_login_edt_password)
	EditText mEdtPassword;
	@InjectView(R.id.my_login_txt_forget)
	TextView mTxtForget;
	@InjectView(R.id.my_login_txt_regist)
	TextView mTxtRegist;
	/**
	 * Created in initData, so initData must have run before the login button can use it.
	 */
	private UserManager mManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState,
				R.layout.news_my_login);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (UserManager.isLogin) {
			getActivity().finish();
		} else {
			if (null != mTitleView) {
				mTitleView.setTitle(R.string.my_login_title);
			}
			// An exception from register is swallowed so that resume still reaches the analytics
			// call.
			try {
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
		mTxtForget.setOnClickListener(this);
		mTxtRegist.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mManager = new UserManager(getActivity(), newDataTask(null));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_title_img_left:
			// hideSoft is called on both fields, whichever one has focus, before the activity
			// finishes.
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtName);
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtPassword);
			getActivity().finish();
			break;
		case R.id.my_login_txt_regist:

			SharedFragmentActivity.startFragmentActivity(getActivity(),
					MyRegistFragment.class, null);
			break;
		case R.id.my_login_txt_forget:

			SharedFragmentActivity.startFragmentActivity(getActivity(),
					MyFrogetStep1Fragment.class, null);
			break;
		case R.id.my_login_btn:

			// Login is sent only for input that check accepts. hideSoft still runs on both fields
			// whether or not the check passes.
			if (check()) {
				showProgress("登录中，请稍候");
				mManager.login(mEdtName.getText().toString(), mEdtPassword
						.getText().toString());
			}
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtName);
			UtilManager.getInstance().mUtilPhone.hideSoft(mEdtPassword);
			break;
		default:
			break;
		}
	}

	/**
	 * Each path first hides the progress shown by the login click. On success the profile goes to
	 * UserManager.login, and the typed name and password are saved through mUtilSharedP before
	 * finishing. On failure with messages, the first message's text is shown. A failure without
	 * messages, a null event and null data each only log through ML.
	 */
	public void onEvent(EventLoginResult event) {
		hideProgress();
		if (event != null && event.data != null) {
			if (event.data.success) {
				UserManager.login(event.data.user.profile);
				UtilManager.getInstance().mUtilSharedP.setUser(mEdtName
						.getText().toString(), mEdtPassword.getText()
						.toString());
				getActivity().finish();
			} else if (event.data.messages != null
					&& event.data.messages.size() > 0) {
				showToast(event.data.messages.get(0).text);
			} else {
				ML.i("test", "MyLoginFragment: 1");
			}
		} else {
			ML.i("test", "MyLoginFragment: 2");
		}
	}

	/**
	 * This also hides progress and shows errorMsg. Unlike the login-result handler, it does not
	 * check for null, so error must not be null.
	 */
	public void onEvent(EventError error) {
		hideProgress();
		showToast(error.errorMsg);
	}

	/**
	 * Tests in order and stops at the first failure with one toast: blank name, blank password,
	 * then a name that is neither an email nor a mobile number. For example, name "abc" with
	 * password "x" fails the third test. Returns true only when all three pass.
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

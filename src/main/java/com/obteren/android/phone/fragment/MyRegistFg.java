/*
 * Registration screen that takes a phone number, captcha and password and sends captcha and
 * registration requests through MyRgtCpchData, whose results return through the UILis callbacks. A
 * successful captcha request starts a countdown on the captcha text view. A successful
 * registration starts a phone-number login through MyLoginData; when that login succeeds, the
 * phone number is saved, event 100 is posted and the activity finishes. initFg wires every
 * listener and creates both dialogs, so the validation in onClick depends on it having run first.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.data.MyRgtCpchData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventMain;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.utils.StringUtils;
import com.obteren.android.phone.utils.UtilTimeCount;
import com.obteren.android.phone.view.ButtonDialog;
import com.obteren.android.phone.view.CommDialog;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 注册Fragment
 *
 */
public class MyRegistFg extends BsFragment implements View.OnClickListener,
		View.OnTouchListener, View.OnFocusChangeListener, UILis {
	/**
	 * Page name given to MobclickAgent in both onResume and onPause, so each page start has a
	 * matching end.
	 */
	private static final String mPage="MyRegistFg";
	@InjectView(R.id.my_regist_edt_name)
	EditText mEdtName;
	@InjectView(R.id.my_regist_edt_captcha)
	EditText mRegistCaptchaEt;
	@InjectView(R.id.my_regist_edt_password)
	EditText mEdtPassword;
	@InjectView(R.id.my_regist_pnumedit_delete)
	ImageView mPnumETDel;
	
	@InjectView(R.id.my_regist_btn)
	Button IvRegist;
	@InjectView(R.id.my_regist_getcaptcha_tv)
	TextView mGetCaptchaTv;
	@InjectView(R.id.my_regist_pwdedit_delete)
	ImageView mPwdETDel;

	/**
	 * Loading dialog shown while registering; it is dismissed on login success, a failed result, a
	 * data exception or a network failure.
	 */
	private CommDialog dialog;
	/**
	 * One-button message dialog for validation errors and server messages; it is created in
	 * initFg, and the check methods call it without a null check.
	 */
	private ButtonDialog mDLog;
	/**
	 * Captcha countdown; null until the first captcha succeeds and again after onDestroyView.
	 */
	private UtilTimeCount time;

	/**
	 * Filled from the inputs on each click and read again in updateUi for the follow-up login and
	 * for saving the number, so they hold the values from the last click.
	 */
	private String mPoneNum;
	private String mPwd;
	private String mCode;

	/**
	 * Built with this fragment as its listener, so its replies arrive in updateUi, onDataException
	 * and onFailed.
	 */
	MyRgtCpchData mRgstCaptDate = new MyRgtCpchData(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
		return super.onCreateView(R.layout.my_regist, inflater, container,
				savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(activity);
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroyView() {
		// Cancelling the timer stops it from updating mGetCaptchaTv after the view is gone.
		if (time != null) {
			time.cancel();
			time = null;
		}
		super.onDestroyView();
	}
	@Override
	public void initFg() {
		TitleManager.getInstance().init(activity);
		TitleManager.getInstance().showPasswordTitle("注册");

		IvRegist.setOnClickListener(this);
		mGetCaptchaTv.setOnClickListener(this);
		mPnumETDel.setOnClickListener(this);
		mPwdETDel.setOnClickListener(this);

		// Only the register button gets a touch listener; it changes nothing except the pressed
		// background.
		IvRegist.setOnTouchListener(this);

		mEdtName.setOnFocusChangeListener(MyRegistFg.this);
		mEdtPassword.setOnFocusChangeListener(MyRegistFg.this);

		dialog = new CommDialog(activity, R.style.dialog);
		mDLog=new ButtonDialog(activity);
	}

	@Override
	protected void loadData() {

	}

	// 按下和抬起事件
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// ACTION_CANCEL also restores the normal image, so sliding off the button does not leave
		// it looking pressed. Returning false leaves the event unconsumed, so onClick still fires.
		switch (event.getAction()) {

		// 按下事件
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {

			case R.id.my_regist_btn:
				IvRegist.setBackgroundResource(R.drawable.login_regist_b_down);
				break;
			default:
				break;
			}
			break;

		// 抬起事件
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			switch (v.getId()) {
			case R.id.my_regist_btn:
				IvRegist.setBackgroundResource(R.drawable.login_regist_b);
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		return false;
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.my_regist_pnumedit_delete:// 点击输入框中的删除按钮，清除输入框数据
			mEdtName.setText("");
			break;

		case R.id.my_regist_getcaptcha_tv:// 点击获取验证码按钮，获取验证码
			// checkPNum reads mPoneNum, not the text box, so the field must be assigned before the
			// check.
			mPoneNum = mEdtName.getText().toString();
			if (checkPNum()) {
				mRgstCaptDate.getRegistCaptchaData(mPoneNum);
			}
			break;

		case R.id.my_regist_pwdedit_delete:// 点击密码框中的删除按钮，清除输入框数据
			mEdtPassword.setText("");
			break;

		case R.id.my_regist_btn:// 点击注册按钮，调取接口从服务器端取得数据
			mPoneNum = mEdtName.getText().toString();
			mPwd = mEdtPassword.getText().toString();
			mCode = mRegistCaptchaEt.getText().toString();

			// && stops at the first failed check, so only one dialog appears; with both phone and
			// password blank, only the empty-phone message is shown.
			if (checkPNum() && checkCode() && checkPwd()) {
				mRgstCaptDate.initMyRegistCaptchaData(mPoneNum, mPwd, mCode);
				if (dialog == null) {
					dialog = new CommDialog(activity, R.style.dialog);
				}
				dialog.showLoadingDialog("正在注册");
				dialog.show();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The blank test comes first, so an empty number gets the empty message rather than the format
	 * message.
	 */
	private boolean checkPNum() {
		if (StringUtils.isBlank(mPoneNum)) {
			mDLog.showDialogOneBtn("手机号不能为空", true).show();
			return false;
		} else if (!StringUtils.isMobile(mPoneNum)) {
			mDLog.showDialogOneBtn("手机号格式不正确", true).show();
			return false;
		} else {
			return true;
		}
	}

	private boolean checkCode() {
		if (StringUtils.isBlank(mCode)) {
			mDLog.showDialogOneBtn("验证码不能为空", true).show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The format rule is whatever StringUtils.isPwd accepts; the dialog text describes it as 6 to
	 * 16 letters and digits.
	 */
	private boolean checkPwd() {
		if (StringUtils.isBlank(mPwd)) {
			mDLog.showDialogOneBtn("密码不能为空", true).show();
			return false;
		} else if (!StringUtils.isPwd(mPwd)) {
			mDLog.showDialogOneBtn("密码为6-16位字母和数字组合", true).show();
			return false;
		} else {
			return true;
		}
	}

	// 获取数据之后回调该方法实现UI更新
	@Override
	public void updateUi(Object pInfo) {
		// One callback serves three replies: the captcha request, the registration, and the login
		// started below, which also reports here because MyLoginData is built with this.
		MyCenterReturn mReturn = (MyCenterReturn) pInfo;
		if (mReturn.success) {
			if (mReturn.getType().equals(MyRgtCpchData.RGSTGCPCHDATA)) {
				mDLog.showDialogOneBtn("获取验证码成功，请注意查收", true).show();
				if (time != null) {
					time.cancel();
				}
				// 20000 ms total with 1000 ms ticks gives a 20-second countdown on mGetCaptchaTv;
				// any earlier timer is cancelled first so two timers never drive the same view.
				time = new UtilTimeCount(20000, 1000, mGetCaptchaTv);
				time.start();
			} else if (mReturn.getType().equals(MyRgtCpchData.RGSTDATA)) {
				MyLoginData mLgnData = new MyLoginData(this);
				ComDataType mDataType = new ComDataType();
				// The login reply is expected to carry type PHONENUMLOGIN, which the check below
				// matches; "2" is passed as is.
				mDataType.pReqQueType = MyLoginFg.PHONENUMLOGIN;
				mDataType.updataUi = true;
				mLgnData.initMyloginData(mDataType, mPoneNum, mPwd, "2");
			}
			// This check is kept outside the if/else because the login reply matches neither
			// registration type; the loading dialog stays up from registration until this branch.
			if (mReturn.getType().equals(MyLoginFg.PHONENUMLOGIN)) {
				if (mReturn.success) {
					UtilsManager.getInstance().spUtils.putString("phoneNum",
							mPoneNum);
					// The password is not kept in plain text: nothing reads it back.
					UtilsManager.getInstance().spUtils.putString("pwd", "");
					// userId is stored as empty, and the int "other" is set to 2 in the second
					// preference store, spPUtils.
					UtilsManager.getInstance().spUtils.putString("userId", "");
					UtilsManager.getInstance().spPUtils.putInt("other", 2);
					// The event is posted before finish so that other listeners learn of the
					// login.
					EventBus.post(new EventMain(100));
					if (dialog != null)
						dialog.dismiss();
					activity.finish();
				}
			}
		} else if (mReturn.failed) {
			// A reply with neither success nor failed set does nothing, and any loading dialog
			// stays open.
			if (dialog != null)
				dialog.dismiss();
			mDLog.showDialogOneBtn(mReturn.messages.get(0).text, true).show();
		}
	}

	@Override
	public void onLoading(long count, long current) {

	}

	@Override
	public void onDataException(String dataException) {
		if (dialog != null)
			dialog.dismiss();
		// Data problems give a toast and report the message string to analytics.
		showToast(R.string.data_exception_str);
		MobclickAgent.reportError(activity, dataException);
	}

	@Override
	public void onFailed(Throwable t, int errorNo, String strMsg) {
		if (dialog != null)
			dialog.dismiss();
		// Network failures give a different toast and report the throwable.
		showToast(R.string.no_net_my_center_str);
		MobclickAgent.reportError(activity, t);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Each delete icon is visible only while its own field has focus.
		if (hasFocus) {
			switch (v.getId()) {
			case R.id.my_regist_edt_name:
				mPnumETDel.setVisibility(View.VISIBLE);
				break;
			case R.id.my_regist_edt_password:
				mPwdETDel.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		} else {
			switch (v.getId()) {
			case R.id.my_regist_edt_name:
				mPnumETDel.setVisibility(View.GONE);
				break;
			case R.id.my_regist_edt_password:
				mPwdETDel.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

	}
}

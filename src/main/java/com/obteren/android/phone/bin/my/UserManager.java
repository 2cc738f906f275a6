/*
 * Runs the app's account requests (sign-in, sign-up, phone checks, password recovery, phone and
 * email binding, password change, profile update) through one shared DataTask and reports each
 * outcome on EventBus. A public request method stores the request kind in mType and its inputs in
 * fields, then calls execute. The DataTask calls onPreExecute, where the kind picks the endpoint
 * path, the HTTP method and the parameters, and later onPostExecute, where the kind picks the
 * response class, the success event and the fallback error text. Static fields hold the login
 * state, current user and VIP data for the whole app; login(InfoUser) sets them and logout()
 * resets them. Each request call replaces the stored kind and inputs that both callbacks read.
 */
package com.obteren.android.phone.bin.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obteren.android.phone.bin.my.info.InfoLogin;
import com.obteren.android.phone.bin.my.info.InfoUser;
import com.obteren.android.phone.bin.my.info.InfoUserBase;
import com.obteren.android.phone.bin.my.info.InfoUserChangePassword;
import com.obteren.android.phone.bin.my.info.InfoUserMessage;
import com.obteren.android.phone.bin.my.info.InfoUserVip;
import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.news.mine.entity.AboutVip;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.NewUserManager;
import com.obteren.android.phone.share.event.EventBindEmail;
import com.obteren.android.phone.share.event.EventBindMobile;
import com.obteren.android.phone.share.event.EventBindMobileGetCode;
import com.obteren.android.phone.share.event.EventChangePassword;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventForgetPasswordEmail;
import com.obteren.android.phone.share.event.EventForgetPasswordMobile;
import com.obteren.android.phone.share.event.EventForgetPasswordMobileGetCode;
import com.obteren.android.phone.share.event.EventLoginResult;
import com.obteren.android.phone.share.event.EventRegistMobileResult;
import com.obteren.android.phone.share.event.EventRegistResult;
import com.obteren.android.phone.share.event.EventUpdateUser;
import com.obteren.android.phone.share.info.InfoBaseApp;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserManager implements DataTask.DataTaskListener {
	
	/**
	 * Request kinds numbered 1 to 11 in order; each value is only stored in mType and matched by
	 * one case in each callback switch.
	 */
	private static final int TYPE_LOGIN = 1;
	private static final int TYPE_REGIST = TYPE_LOGIN+1;
	private static final int TYPE_REGIST_MOBILE = TYPE_REGIST+1;
	private static final int TYPE_FORGET_PASSWORD_EMAIL = TYPE_REGIST_MOBILE+1;
	private static final int TYPE_FORGET_PASSWORD_MOBILE_GETCODE = TYPE_FORGET_PASSWORD_EMAIL+1;
	private static final int TYPE_FORGET_PASSWORD_MOBILE = TYPE_FORGET_PASSWORD_MOBILE_GETCODE+1;
	private static final int TYPE_BIND_MOBILE_GETCODE = TYPE_FORGET_PASSWORD_MOBILE+1;
	private static final int TYPE_BIND_MOBILE = TYPE_BIND_MOBILE_GETCODE+1;
	private static final int TYPE_BIND_EMAIL = TYPE_BIND_MOBILE+1;
	private static final int TYPE_CHANGE_PASSWORD = TYPE_BIND_EMAIL+1;
	private static final int TYPE_UPDATE_USER = TYPE_CHANGE_PASSWORD+1;
	/**
	 * VIP block from the last successful sign-in response; it is static, so every instance and
	 * getInfoUserVip() see the same value until logout() nulls it.
	 */
	private static InfoUserVip infoVip;
	
	/**
	 * Registers this instance as the DataTask's listener, so both callbacks of every execute()
	 * land here; context is kept for the VIP database, analytics events and the login broadcast.
	 */
	public UserManager(Context context, DataTask pDataTask) {
		mDataTask = pDataTask;
		mDataTask.setDataTaskListener(this);
		this.context = context;
	}

	private DataTask mDataTask;
	/**
	 * Kind of the request in flight; clear() does not reset it, so onPostExecute can still switch
	 * on it after the inputs are wiped.
	 */
	private int mType;
	private String mUserName;
	private String mUserPassword;
	private String mCode;
	/**
	 * Also carries the email address for forgetPasswordEmail and bindEmail, since every such
	 * request sends the target as the "id" parameter.
	 */
	private String mPhone;
	private String mNewPassword;
	private String mOldPassword;
	/**
	 * Replaced by the caller's map in updateUser; only the profile update reads it.
	 */
	private HashMap<String, String> mUserUpdateParams = new HashMap<String, String>();
	
	private Context context;
	
	@Override
	public void onPreExecute(DataTask dataTask) {
		// The URL is Constant.URL_BASE plus a path chosen by mType; for TYPE_LOGIN it becomes
		// URL_BASE + "user/signin".
		StringBuffer tUrl = new StringBuffer();
		switch (mType) {
		case TYPE_LOGIN:
			// Requests that carry a password send it in a POST body, not in the URL.
			mDataTask.setMethodPost(true);
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/signin");
			addLoginParams();
			break;
		case TYPE_REGIST:
			mDataTask.setMethodPost(true);
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/signup");
			addRegistParams();
			break;
		case TYPE_REGIST_MOBILE:
			// This case and the six after it do not call setMethodPost, so the DataTask's method
			// setting is left as it is.
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/signup/validate");
			addMobileParams();
			break;
		case TYPE_FORGET_PASSWORD_EMAIL:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/retrievepwd");
			addEmailParams();
			break;
		case TYPE_FORGET_PASSWORD_MOBILE_GETCODE:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/retrievepwd/validate");
			addMobileGetCodeParams();
			break;
		// Shares the "user/retrievepwd" path with the email case; they differ in parameters, since
		// this one sends "code" along with "id".
		case TYPE_FORGET_PASSWORD_MOBILE:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/retrievepwd");
			addMobileParams();
			break;
		case TYPE_BIND_MOBILE_GETCODE:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/bind/mobile/validate");
			addMobileGetCodeParams();
			break;
		case TYPE_BIND_MOBILE:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/bind/mobile");
			addMobileParams();
			break;
		case TYPE_BIND_EMAIL:
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/bind/email");
			addEmailParams();
			break;
		case TYPE_CHANGE_PASSWORD:
			mDataTask.setMethodPost(true);
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/changepwd");
			addChangePasswordParams();
			break;
		case TYPE_UPDATE_USER:
			// The profile update asks for POST as well.
			mDataTask.setMethodPost(true);
			tUrl.append(Constant.URL_BASE);
			tUrl.append("user/profile");
			addUpdateUserParams();
			break;
		}
		
		// If mType matches no case, no path is appended and the URL is an empty string.
		mDataTask.setUrl(tUrl.toString());
		ML.i("test", "usermanager url :" + tUrl.toString());
		// Base parameters are added after the request-specific ones.
		mDataTask.addBaseParams();
	}
	
	@Override
	public void onPostExecute(int responseCode, String json, DataTask dataTask) {
		// The stored inputs, passwords included, are wiped before the response is handled.
		clear();
		ML.i("test", "usermanager return json:" +json);
		switch (mType) {
//		登录
		case TYPE_LOGIN:
			// A blank response is reported with a fixed message and never parsed.
			if (UtilString.isBlank(json)) {
				ML.i("test", "UserManager: 1");
				EventBus.post(new EventError("登录失败，请重试"));
				break;
			}
			// A null result (unparsable) and a result with success false both take the error
			// branch below.
			InfoLogin tData = mDataTask.loadFromJson(InfoLogin.class);
			if (tData != null && tData.success) {
				// Stores the profile in the static user state and decodes its URL-encoded fields.
				login(tData.user.profile);
//				登录成功后将vip信息存入本地数据库
				vipLevel = tData.user.vip.vip;
				infoVip = tData.user.vip;
				MineDaoUtil.getInstance(context).findVipHasCheckIfSave();
				AboutVip vipinfo = new AboutVip();
				vipinfo.setVip(infoVip.vip);
				// points arrives as a string; a null or non-numeric value makes Integer.parseInt
				// throw, so the steps after it do not run.
				vipinfo.setPoints(Integer.parseInt(infoVip.points));
				MineDaoUtil.getInstance(context).updateVip(vipinfo);
				// Listeners get the result only after the VIP record has been written; the global
				// login flag, analytics event and broadcast follow.
				EventBus.post(new EventLoginResult(tData));
				
//				登录成功后设置登录状态为true
				NewUserManager.getManager().setLogin(true);
				MobclickAgent.onEvent(context, "user_login_success");
				System.out.println("发送登录成功自定义友盟事件");
//				登录成功后发送一个广播
				context.sendBroadcast(new Intent("action.login.success"));
			} else {
				// Joins the text of each server message with a newline after each; messages "A"
				// and "B" give "A\nB\n". With no messages, or only blank ones, the fixed sign-in
				// error is posted instead.
				String tErrorStr = "";
				if (tData != null && tData.messages != null) {
					for (InfoUserBase tInfoMessage2 : tData.messages) {
						tErrorStr += tInfoMessage2.text;
						tErrorStr += "\n";
					}
				}
				if (UtilString.isNotBlank(tErrorStr)) {
					EventBus.post(new EventError(tErrorStr));
				} else {
					ML.i("test", "UserManager: 2");
					EventBus.post(new EventError("登录失败，请重试"));
				}
			}
			break;
//		注册
		case TYPE_REGIST:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("注册失败，请重试"));
				break;
			}
			ML.i("test", "regist return json:" +json);

			// Sign-up success only posts the result; it does not call login, so the static login
			// state stays unchanged.
			InfoLogin tDataRegist = mDataTask.loadFromJson(InfoLogin.class);
			if (tDataRegist != null && tDataRegist.success) {
				EventBus.post(new EventRegistResult(tDataRegist));
				MobclickAgent.onEvent(context, "user_regist_successs");
				System.out.println("发送注册成功自定义友盟事件");
			} else {
				String tErrorStr = "";
				if (tDataRegist != null && tDataRegist.messages != null) {
					for (InfoUserBase tInfoMessage2 : tDataRegist.messages) {
						tErrorStr += tInfoMessage2.text;
						tErrorStr += "\n";
					}
				}
				if (UtilString.isNotBlank(tErrorStr)) {
					EventBus.post(new EventError(tErrorStr));
				} else {
					EventBus.post(new EventError("注册失败，请重试"));
				}
			}
			break;
		case TYPE_REGIST_MOBILE:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("获取验证码失败，请重试"));
				break;
			}
			ML.i("test", "TYPE_REGIST_MOBILE return json:" +json);
			InfoBaseApp tDataRegistMobile = mDataTask.loadFromJson(InfoBaseApp.class);
			if (tDataRegistMobile != null && tDataRegistMobile.success) {
				EventBus.post(new EventRegistMobileResult(tDataRegistMobile));
			} else {
				// Every failure of the phone check is shown as "number already registered",
				// whatever the server sent.
				EventBus.post(new EventError("您输入的手机已被注册，请更换"));
			}
			break;
		case TYPE_FORGET_PASSWORD_EMAIL:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("发送密码到邮箱失败，请重试"));
				break;
			}
			InfoUserMessage tDataForgetPasswordEmail = mDataTask.loadFromJson(InfoUserMessage.class);
			if (tDataForgetPasswordEmail != null && tDataForgetPasswordEmail.success) {
				EventBus.post(new EventForgetPasswordEmail(tDataForgetPasswordEmail));
			} else {
				// For these InfoUserMessage replies, a parsed failure shows the server's message
				// field; only an unparsable reply falls back to the fixed text.
				if (tDataForgetPasswordEmail != null) {
					EventBus.post(new EventError(tDataForgetPasswordEmail.message));
				} else {
					EventBus.post(new EventError("发送密码到邮箱失败，请重试"));
				}
			}
			break;
		case TYPE_FORGET_PASSWORD_MOBILE_GETCODE:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("获取验证码失败，请重试"));
				break;
			}
			InfoUserMessage tDataForgetPasswordMobileGetCode = mDataTask.loadFromJson(InfoUserMessage.class);
			if (tDataForgetPasswordMobileGetCode != null && tDataForgetPasswordMobileGetCode.success) {
				EventBus.post(new EventForgetPasswordMobileGetCode(tDataForgetPasswordMobileGetCode));
			} else {
				// Unlike the other code requests, a parsed failure here ignores the server message
				// and shows the fixed text.
				EventBus.post(new EventError("获取验证码失败，请重试"));
			}
			break;
		case TYPE_FORGET_PASSWORD_MOBILE:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("发送密码失败，请重试"));
				break;
			}
			InfoUserMessage tDataForgetPasswordMobile = mDataTask.loadFromJson(InfoUserMessage.class);
			if (tDataForgetPasswordMobile != null && tDataForgetPasswordMobile.success) {
				EventBus.post(new EventForgetPasswordMobile(tDataForgetPasswordMobile));
			} else {
				if (tDataForgetPasswordMobile != null) {
					EventBus.post(new EventError(tDataForgetPasswordMobile.message));
				} else {
					EventBus.post(new EventError("发送密码失败，请重试"));
				}
				
			}
			break;
		case TYPE_BIND_MOBILE_GETCODE:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("获取验证码失败，请重试"));
				break;
			}
			InfoUserMessage tDataBindMobileGetCode = mDataTask.loadFromJson(InfoUserMessage.class);
			if (tDataBindMobileGetCode != null && tDataBindMobileGetCode.success) {
				EventBus.post(new EventBindMobileGetCode(tDataBindMobileGetCode));
			} else {
				if (tDataBindMobileGetCode != null) {
					EventBus.post(new EventError(tDataBindMobileGetCode.message));
				} else {
					EventBus.post(new EventError("获取验证码失败，请重试"));
				}
			}
			break;
		case TYPE_BIND_MOBILE:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("绑定手机失败，请重试"));
				break;
			}
			InfoUserMessage tDataBindMobile = mDataTask.loadFromJson(InfoUserMessage.class);
			if (tDataBindMobile != null && tDataBindMobile.success) {
				EventBus.post(new EventBindMobile(tDataBindMobile));
				MobclickAgent.onEvent(context, "user_bind_mobile");
				System.out.println("发送绑定手机成功自定义友盟事件");
			} else {
				if (tDataBindMobile != null) {
					EventBus.post(new EventError(tDataBindMobile.message));
				} else {
					EventBus.post(new EventError("绑定手机失败，请重试"));
				}
				
			}
			break;
		case TYPE_BIND_EMAIL:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("绑定邮箱失败，请重试"));
				break;
			}
			InfoUserMessage tDataBindEmail = mDataTask.loadFromJson(InfoUserMessage.class);
			if (tDataBindEmail != null && tDataBindEmail.success) {
				EventBus.post(new EventBindEmail(tDataBindEmail));
			} else {
				if (tDataBindEmail != null) {
					EventBus.post(new EventError(tDataBindEmail.message));
				} else {
					EventBus.post(new EventError("绑定邮箱失败，请重试"));
				}
				
			}
			break;
		case TYPE_CHANGE_PASSWORD:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("修改密码失败，请重试"));
				break;
			}
			InfoUserChangePassword tDataChangePassword = mDataTask.loadFromJson(InfoUserChangePassword.class);
			if (tDataChangePassword != null && tDataChangePassword.success) {
				EventBus.post(new EventChangePassword(tDataChangePassword));
			} else {
				// Same message joining as sign-in: one line per server message, fixed text when
				// the joined result is blank.
				String tErrorStr = "";
				if (tDataChangePassword != null && tDataChangePassword.messages != null) {
					for (InfoUserBase tInfoMessage2 : tDataChangePassword.messages) {
						tErrorStr += tInfoMessage2.text;
						tErrorStr += "\n";
					}
				}
				if (UtilString.isNotBlank(tErrorStr)) {
					EventBus.post(new EventError(tErrorStr));
				} else {
					EventBus.post(new EventError("修改密码失败，请重试"));
				}
			}
			break;
		case TYPE_UPDATE_USER:
			if (UtilString.isBlank(json)) {
				EventBus.post(new EventError("保存用户资料失败，请重试"));
				break;
			}
			InfoUser tDataUpdateUser = mDataTask.loadFromJson(InfoUser.class);
			if (tDataUpdateUser != null && tDataUpdateUser.success) {
				EventBus.post(new EventUpdateUser(tDataUpdateUser));
			} else {
				// Any failed profile save shows the fixed text; server messages are not read.
				EventBus.post(new EventError("保存用户资料失败，请重试"));
			}
			break;
		}
	}
	
	/**
	 * Stores the credentials and starts the task; onPreExecute sends them as "id" and "pwd".
	 */
	public void login(String tUserName, String tPassword) {
		mType = TYPE_LOGIN;
		mUserName = tUserName;
		mUserPassword = tPassword;
		mDataTask.execute();
	}
	
	/**
	 * The code is optional; addRegistParams leaves it out when blank.
	 */
	public void regist(String tUserName, String tPassword, String pCode) {
		mType = TYPE_REGIST;
		mUserName = tUserName;
		mUserPassword = tPassword;
		mCode = pCode;
		mDataTask.execute();
	}
	
	public void registMobile(String tPhone) {
		mType = TYPE_REGIST_MOBILE;
		mPhone = tPhone;
		mDataTask.execute();
	}
	
	/**
	 * The email goes into mPhone because the request sends it as "id" like a phone number.
	 */
	public void forgetPasswordEmail(String tEmail) {
		mType = TYPE_FORGET_PASSWORD_EMAIL;
		mPhone = tEmail;
		mDataTask.execute();
	}
	
	public void forgetPasswordMobileGetCode(String tMobile) {
		mType = TYPE_FORGET_PASSWORD_MOBILE_GETCODE;
		mPhone = tMobile;
		mDataTask.execute();
	}
	
	/**
	 * Second step of mobile recovery: sends the phone and the code received from
	 * forgetPasswordMobileGetCode.
	 */
	public void forgetPasswordMobile(String tMobile, String tCode) {
		mType = TYPE_FORGET_PASSWORD_MOBILE;
		mPhone = tMobile;
		mCode = tCode;
		mDataTask.execute();
	}
	
	public void bindMobileGetCode(String tMobile) {
		mType = TYPE_BIND_MOBILE_GETCODE;
		mPhone = tMobile;
		mDataTask.execute();
	}
	
	public void bindMobile(String tMobile, String tCode) {
		mType = TYPE_BIND_MOBILE;
		mPhone = tMobile;
		mCode = tCode;
		mDataTask.execute();
	}
	
	public void bindEmail(String tEmail) {
		mType = TYPE_BIND_EMAIL;
		mPhone = tEmail;
		mDataTask.execute();
	}
	
	public void changePassword(String tOld, String tNew) {
		mType = TYPE_CHANGE_PASSWORD;
		mOldPassword = tOld;
		mNewPassword = tNew;
		mDataTask.execute();
	}
	
	/**
	 * Keeps the caller's map itself, not a copy; its values are URL-encoded only when the request
	 * is built.
	 */
	public void updateUser(HashMap<String, String> pUserUpdateParams) {
		mType = TYPE_UPDATE_USER;
		mUserUpdateParams = pUserUpdateParams;
		mDataTask.execute();
	}
	
	/**
	 * Static login state shared by the whole app, independent of any UserManager instance.
	 */
	public static boolean isLogin = false;
	public static int vipLevel = 0;
	public static InfoUser mUser = null;
	
	/**
	 * Marks the user as logged in and keeps the profile after decoding the URL-encoded nickname
	 * and sex in place; "Tom%20Lee" becomes "Tom Lee". onPostExecute calls it on a successful
	 * sign-in.
	 */
	public static void login(InfoUser pInfo) {
		isLogin = true;
		//接口对nickname/sex做了urlencode
		pInfo.nickname = Uri.decode(pInfo.nickname);
		pInfo.sex = Uri.decode(pInfo.sex);
		mUser = pInfo;
	}
	
	
	/**
	 * Clears the login state: isLogin, mUser, vipLevel and the VIP info of the last login.
	 */
	public static void logout() {
		isLogin = false;
		mUser = null;
		vipLevel = 0;
		infoVip = null;
	}
	
	/**
	 * Returns the VIP info from the last successful login, or null when logged out.
	 */
	public static InfoUserVip getInfoUserVip(){
		return infoVip;
	}
	
	/**
	 * Wipes the DataTask and the per-request string inputs; mType and mUserUpdateParams are left
	 * as they are.
	 */
	private void clear() {
		mDataTask.clear();
		mUserName = "";
		mUserPassword = "";
		mCode = "";
		mPhone = "";
		mNewPassword = "";
		mOldPassword = "";
	}
	
	/**
	 * Sign-in sends the user name as "id" and the password as "pwd"; addRegistParams reuses both
	 * names.
	 */
	private void addLoginParams() {
		mDataTask.addParam("id", mUserName);
		mDataTask.addParam("pwd", mUserPassword);
	}
	
	private void addRegistParams() {
		mDataTask.addParam("id", mUserName);
		mDataTask.addParam("pwd", mUserPassword);
		// A blank code adds no "code" parameter at all rather than an empty one.
		if (UtilString.isNotBlank(mCode)) {
			mDataTask.addParam("code", mCode);
		}
	}
	
	/**
	 * Sends "code" unconditionally, so a blank or empty mCode is still sent as a parameter.
	 */
	private void addMobileParams() {
		mDataTask.addParam("id", mPhone);
		mDataTask.addParam("code", mCode);
	}
	
	/**
	 * Code requests send only the phone as "id"; addEmailParams below builds the same single
	 * parameter.
	 */
	private void addMobileGetCodeParams() {
		mDataTask.addParam("id", mPhone);
	}
	
	private void addEmailParams() {
		mDataTask.addParam("id", mPhone);
	}
	
	/**
	 * The old password goes under "oldpwd"; the new one reuses the "pwd" name from sign-in.
	 */
	private void addChangePasswordParams() {
		mDataTask.addParam("oldpwd", mOldPassword);
		mDataTask.addParam("pwd", mNewPassword);
	}
	
	/**
	 * Each value is passed through Uri.encode before being added, so "Tom Lee" is sent as
	 * "Tom%20Lee"; keys are added unchanged, in the map's iteration order.
	 */
	private void addUpdateUserParams() {
		//接口要求参数值做urlencode
		for (Iterator<Map.Entry<String, String>> iter = mUserUpdateParams.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<String, String> entry = iter.next();
			mDataTask.addParam(entry.getKey(), Uri.encode(entry.getValue()));
		}
	}
	
}

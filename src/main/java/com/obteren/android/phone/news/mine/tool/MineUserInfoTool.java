/*
 * Sends a user's account requests to a server and hands the replies to listener objects: login,
 * logout, sign-up, password recovery and change, profile, two kinds of preference, favourites and
 * recommendations. Each public request method builds a URL with MineUrlTool, passing the Android
 * Context held here and the caller's String argument, may put form fields into AjaxParams, and
 * calls a private sender that issues a GET or POST on the one FinalHttp instance. The asynchronous
 * reply is turned into a String, tested with MineJsonTool.isSuccess, and passed to the listener
 * field for that request as it stands when the reply arrives. A listener must be set with the
 * matching set method before the reply comes back, and removing it in between drops the result.
 */
package com.obteren.android.phone.news.mine.tool;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obteren.android.phone.news.mine.entity.CollectPlay;
import com.obteren.android.phone.news.mine.entity.RecPlay;
import com.obteren.android.phone.news.mine.entity.UserLoadPreference;
import com.obteren.android.phone.news.mine.entity.UserPreference;
import com.obteren.android.phone.news.mine.entity.UserProfile;

import io.vov.vitamio.utils.Log;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MineUserInfoTool {

    /**
     * Receives login outcomes. On success the data argument is the user built by
     * MineJsonTool.getUserFromJson with result true. Both a transport error and a server reply
     * that is not a success arrive through loginFailedByNet, so that method can carry either a
     * network message or the server's failure text.
     */
    public interface LoginCallBack {
        public void loginDataCallBack(Object data, boolean result);

        public void loginFailedByNet(String msg);
    }

    /**
     * Receives logout outcomes. A server refusal comes through logoutDataCallBack with result
     * false and the failure text as data, while a transport error comes through logoutFailedByNet.
     */
    public interface LogoutCallBack {
        public void logoutDataCallBack(Object data, boolean result);

        public void logoutFailedByNet(String msg);
    }

    /**
     * Receives the outcome of registerUser only; the request for a registration code never reports
     * to this listener.
     */
    public interface RegistUserCallBack {
        public void registDataCallBack(Object data, boolean result);

        public void registFailedByNet(String msg);
    }

    /**
     * Receives the outcome of findPwd only; the request for a recovery code never reports to this
     * listener.
     */
    public interface FindPwdCallBack {
        public void findPwdDataCallBack(Object data, boolean result);

        public void findPwdFailedByNet(String msg);
    }

    public interface ChangePwdCallBack {
        public void changePwdDataCallBack(Object data, boolean result);

        public void changePwdFailedByNet(String msg);
    }

    /**
     * Receives the fetched profile. When the reply parses, data is a UserProfile; when the server
     * refuses, data is the failure text and result is false.
     */
    public interface UserProfileCallBack {
        public void userProfileDataCallBack(Object data, boolean result);

        public void userProfileFailedByNet(String msg);
    }

    public interface UpdateUserProfileCallBack {
        public void updateUserProfileDataCallBack(Object data, boolean result);

        public void updateUserProfileFailedByNet(String msg);
    }

    public interface UserPreferenceCallBack {
        public void userPreferenceCallBackDataCallBack(Object data, boolean result);

        public void userPreferenceCallBackFailedByNet(String msg);
    }

    public interface UpdateUserPreferenceCallBack {
        public void updateUserPreferenceCallBackDataCallBack(Object data, boolean result);

        public void updateUserPreferenceCallBackFailedByNet(String msg);
    }

    public interface UserLoadPreferenceCallBack {
        public void userLoadPreferenceCallBackDataCallBack(Object data, boolean result);

        public void userLoadPreferenceCallBackFailedByNet(String msg);
    }

    public interface UpdateUserLoadPreferenceCallBack {
        public void updateUserLoadPreferenceCallBackDataCallBack(Object data, boolean result);

        public void updateUserLoadPreferenceCallBackFailedByNet(String msg);
    }

    /**
     * One listener shared by add, list and delete of favourites. Each operation has its own data
     * method, but a transport error from any of the three arrives at collectFailedByNet, so that
     * method alone does not show which request failed.
     */
    public interface CollectPlayCallBack {
        public void addCollectDataCallBack(Object data, boolean result);

        public void getCollectDataCallBack(Object data, boolean result);

        public void deleteCollectDataCallBack(Object data, boolean result);

        public void collectFailedByNet(String msg);
    }

    /**
     * Receives recommended items as a List of RecPlay on success, or the server's failure text
     * with result false.
     */
    public interface RecommondCallBack {
        public void recommondCallBackDataCallBack(Object data, boolean result);

        public void recommondCallBackFailedByNet(String msg);
    }

    /**
     * Each listener field holds at most one listener. Calling a set method again replaces the
     * earlier one, and a remove method sets the field to null so later replies for that request
     * are ignored.
     */
    private ChangePwdCallBack mChangePwdCallBack;
    private FindPwdCallBack mFindPwdCallBack;
    /**
     * Created in the constructor and shared by every request. Each sender checks it for null and,
     * if it is null, sends nothing and calls no listener.
     */
    FinalHttp mFinalHttp = null;
    /**
     * The Android Context given to the constructor, passed as the first argument of every
     * MineUrlTool call. It is separate from the String parameters named context, which are passed
     * on as later arguments.
     */
    private Context context;
    private UserProfileCallBack mUserProfileCallBack;
    private UpdateUserProfileCallBack mUpdateUserProfileCallBack;

    private UserPreferenceCallBack mUserPreferenceCallBack;
    private UpdateUserPreferenceCallBack mUpdateUserPreferenceCallBack;
    private UserLoadPreferenceCallBack mUserLoadPreferenceCallBack;
    private UpdateUserLoadPreferenceCallBack mUpdateLoadUserPreferenceCallBack;
    private LoginCallBack mLoginCallBack = null;
    private CollectPlayCallBack mCollectPlayCallBack;
    private RecommondCallBack mRecommondCallBack;
    private RegistUserCallBack mRegistUserCallBack;

    private LogoutCallBack mLogoutCallBack = null;

    /**
     * Needs only the Context. All listeners start unset, so a request made before its set method
     * is called still goes out, but its reply is dropped.
     */
    public MineUserInfoTool(Context context) {
        this.context = context;
        mFinalHttp = new FinalHttp();
    }

    /**
     * 设置登录的回调
     */
    public void setLoginCallBack(LoginCallBack dataCallBack) {
        this.mLoginCallBack = dataCallBack;
    }

    /**
     * 移除登录的回调
     */
    public void removeLoginCallBack() {
        this.mLoginCallBack = null;
    }

    /**
     * 登录
     */
    public void login(String account, String pwd, String context) {
        // this.context is the Android Context field, and context is the String parameter of this
        // method; both go to the URL builder together with the account.
        String url = MineUrlTool.getLoginUrl(this.context, account, context);
        AjaxParams params = new AjaxParams();
        // The password goes into the POST body as the form field pwd rather than into the URL
        // built above.
        params.put("pwd", pwd);
        sendLoginByPostMethod(url, params);
    }

    /**
     * 异步http连接（post方法登录，密码在请求体里）
     *
     * @param url
     * @param params
     */
    private void sendLoginByPostMethod(final String url, AjaxParams params) {
        // With no HTTP client nothing is sent and the listener is never called.
        if (mFinalHttp != null) {
            mFinalHttp.post(url, params, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    // The listener is read when the reply arrives, not when login was called, so
                    // removeLoginCallBack between the two drops the result.
                    if (mLoginCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            // On success the listener gets the parsed user with true. Otherwise
                            // the failure text from getFailedArrayString goes to loginFailedByNet,
                            // the same method used for transport errors.
                            if (MineJsonTool.isSuccess(jsonString)) {
                                mLoginCallBack.loginDataCallBack(MineJsonTool.getUserFromJson(jsonString), true);
                            } else {
                                mLoginCallBack.loginFailedByNet(MineJsonTool.getFailedArrayString(jsonString));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置登出的回调
     */
    public void setLogoutCallBack(LogoutCallBack dataCallBack) {
        this.mLogoutCallBack = dataCallBack;
    }

    /**
     * 移除登出的回调
     */
    public void removeLogoutCallBack() {
        this.mLogoutCallBack = null;
    }

    /**
     * 登出
     */
    public void logout(String context) {
        // The logout URL is built from the Context field and the String argument only; no form
        // body is sent.
        String logoutUrl = MineUrlTool.getLogoutUrl(this.context, context);
        sendLogoutByGetMethod(logoutUrl);
    }

    /**
     * 异步http连接（get方法登出）
     *
     * @param logoutUrl
     */
    public void sendLogoutByGetMethod(final String logoutUrl) {
        if (mFinalHttp != null) {
            // Writes the full logout URL to standard output before sending.
            System.out.println("logoutUrl:" + logoutUrl);
            mFinalHttp.get(logoutUrl, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    System.out.println("sendLogoutByGetMethod--success:" + o.toString());
                    if (mLogoutCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // A successful logout carries no data, so the listener gets null
                                // with true.
                                mLogoutCallBack.logoutDataCallBack(null, true);
                            } else {
                                // The failure text here comes from getFailedObjString, whereas
                                // login and registration read it with getFailedArrayString.
                                mLogoutCallBack.logoutDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    System.out.println("sendLogoutByGetMethod--onFailure:" + strMsg);
                    if (mLogoutCallBack != null) {
                        mLogoutCallBack.logoutFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置注册用户的回调
     */
    public void setRegistDataCallBack(RegistUserCallBack dataCallBack) {
        this.mRegistUserCallBack = dataCallBack;
    }

    /**
     * 移除注册用户的回调
     */
    public void removeRegistDataCallBack() {
        this.mRegistUserCallBack = null;
    }

    /**
     * 获取注册用户的验证码
     */
    public void getRegistSecurityCode(String account, String context) {
        // Asks the server to issue a registration code for the account. The reply is not parsed
        // and no listener is called, so a caller learns nothing of the outcome from this class.
        String url = MineUrlTool.getRegistSecurityCodeUrl(this.context, account, context);
        sendGetRegistSecurityCodeByGetMethod(url);
    }

    /**
     * 注册用户
     */
    public void registUser(String account, String pwd, String scode, String context) {
        // The code from getRegistSecurityCode travels in the URL as scode, while the password goes
        // in the POST body.
        String url = MineUrlTool.getRegistSendSecurityCodeUrl(this.context, account, scode, context);
        AjaxParams params = new AjaxParams();
        params.put("pwd", pwd);
        sendRegistByPostMethod(url, params);
    }

    /**
     * 异步http连接\获取注册用户的验证码
     *
     * @param url
     */
    private void sendGetRegistSecurityCodeByGetMethod(final String url) {
        // A null handler is passed, so the reply to the code request is discarded.
        if (mFinalHttp != null) {
            mFinalHttp.get(url, null);
        }
    }

    /**
     * 异步http连接\注册（post方法，密码在请求体里）
     *
     * @param url
     * @param params
     */
    private void sendRegistByPostMethod(String url, AjaxParams params) {
        if (mFinalHttp != null) {
            mFinalHttp.post(url, params, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mRegistUserCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            // Success carries null data; a refusal carries the failure text from
                            // getFailedArrayString with false through registDataCallBack, not
                            // registFailedByNet.
                            if (MineJsonTool.isSuccess(jsonString)) {
                                mRegistUserCallBack.registDataCallBack(null, true);
                            } else {
                                mRegistUserCallBack.registDataCallBack(MineJsonTool.getFailedArrayString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed, so the registration
                            // listener gets no call.
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mRegistUserCallBack != null) {
                        mRegistUserCallBack.registFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 获取找回密码的验证码
     */
    public void sendGetFindPwdSecurityCode(String account, String context) {
        // Asks the server to send a recovery code for the account. Like the registration code
        // request, it reports nothing to any listener.
        String url = MineUrlTool.getFindPwdSecurityCodeUrl(this.context, account, context);
        sendGetFindPwdCodeByGetMethod(url);
    }

    /**
     * 异步http连接\获取找回密码的验证码
     *
     * @param url
     */
    private void sendGetFindPwdCodeByGetMethod(final String url) {
        if (mFinalHttp != null) {
            // A null handler is passed, so the reply is discarded.
            mFinalHttp.get(url, null);
        }
    }

    /**
     * 根据手机号 / 邮箱地址 / 用户名找回密码
     *
     * @param account
     * @param scode
     * @param context
     */
    public void findPwd(String account, String scode, String context) {
        // Recovery goes through a GET request, so the account and the code are both placed in the
        // URL built here.
        String url = MineUrlTool.getFindPwdUrl(this.context, account, scode, context);
        sendFindPwd(url);
    }

    /**
     * 处理回调
     *
     * @param url
     */
    private void sendFindPwd(String url) {
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mFindPwdCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // Success carries null data; a refusal carries the
                                // getFailedObjString text with false through findPwdDataCallBack.
                                mFindPwdCallBack.findPwdDataCallBack(null, true);
                            } else {
                                mFindPwdCallBack.findPwdDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mFindPwdCallBack != null) {
                        mFindPwdCallBack.findPwdFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置找回密码的回调
     */
    public void setFindPwdCallBack(FindPwdCallBack dataCallBack) {
        this.mFindPwdCallBack = dataCallBack;
    }

    /**
     * 移除找回密码回调
     */
    public void removeFindPwdCallBack() {
        this.mFindPwdCallBack = null;
    }

    /**
     * 修改密码
     */
    public void changePwd(String topwd, String pwd, String context) {
        // The first argument is the new password and the second is the old one. For example,
        // changePwd("b", "a", s) posts oldpwd=a and pwd=b.
        String url = MineUrlTool.getChangePwdUrl(this.context, context);
        AjaxParams params = new AjaxParams();
        params.put("oldpwd", pwd);
        params.put("pwd", topwd);
        sendChangePwd(url, params);
    }

    /**
     * 异步请求修改密码（post方法，密码在请求体里）
     *
     * @param url
     * @param params
     */
    private void sendChangePwd(String url, AjaxParams params) {
        if (mFinalHttp != null) {
            mFinalHttp.post(url, params, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mChangePwdCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            // Success carries null data; a refusal carries the
                            // getFailedArrayString text with false through changePwdDataCallBack.
                            if (MineJsonTool.isSuccess(jsonString)) {
                                mChangePwdCallBack.changePwdDataCallBack(null, true);
                            } else {
                                mChangePwdCallBack.changePwdDataCallBack(MineJsonTool.getFailedArrayString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mChangePwdCallBack != null) {
                        mChangePwdCallBack.changePwdFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置修改密码的回调
     */
    public void setChangePwdCallBack(ChangePwdCallBack dataCallBack) {
        this.mChangePwdCallBack = dataCallBack;
    }

    /**
     * 移除修改密码的回调
     */
    public void removeChangePwdCallBack() {
        this.mChangePwdCallBack = null;
    }

    /**
     * 获取用户个人信息
     */
    public void getUserProfile(String topwd) {
        // The one String argument, named topwd, is passed as the second argument of
        // getUserProfileUrl; no other value is sent.
        String url = MineUrlTool.getUserProfileUrl(this.context, topwd);
        sendGetUserProfileByGetMethod(url);
    }

    /**
     * 异步http连接（get方法获取用户个人信息）
     *
     * @param url
     */
    private void sendGetUserProfileByGetMethod(final String url) {
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mUserProfileCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // The reply is mapped onto UserProfile by
                                // MineJsonTool.classFromJson after the success check.
                                UserProfile profile = MineJsonTool.classFromJson(jsonString, UserProfile.class);
                                // If the mapping yields null, the listener gets no call, even
                                // though the server reported success.
                                if (profile != null) {
                                    mUserProfileCallBack.userProfileDataCallBack(profile, true);
                                }
                            } else {
                                // A refusal passes the getFailedObjString text with false through
                                // the same data method used for success.
                                mUserProfileCallBack.userProfileDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mUserProfileCallBack != null) {
                        mUserProfileCallBack.userProfileFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置获取个人信息的回调
     */
    public void setUserProfileCallBack(UserProfileCallBack dataCallBack) {
        this.mUserProfileCallBack = dataCallBack;
    }

    /**
     * 移除获取个人信息的回调
     */
    public void removeUserProfileCallBack() {
        this.mUserProfileCallBack = null;
    }

    /**
     * 更新用户个人信息（昵称/性别/头像/生日/电话）
     *
     * @param profile
     */
    public void updateUserProfile(UserProfile profile, String context) {
        // Five profile fields are posted as form fields: nickname, mobile, sex, photo and
        // birthday. The profile itself must be non-null, because its getters are called here.
        String url = MineUrlTool.getUpdateUserProfileUrl(this.context, context);
        AjaxParams params = new AjaxParams();
        params.put("nickname", profile.getNickname());
        params.put("mobile", profile.getMobile());
        params.put("sex", profile.getSex());
        params.put("photo", profile.getPhoto());
        params.put("birthday", profile.getBirthday());
        sendUpdateUserProfileByPost(url, params);
    }

    /**
     * 异步http连接（post方法更新用户个人信息）
     *
     * @param url
     * @param params
     */
    private void sendUpdateUserProfileByPost(final String url, AjaxParams params) {
        if (mFinalHttp != null) {
            mFinalHttp.post(url, params, new AjaxCallBack<Object>() {

                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mUpdateUserProfileCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // Success carries null data; the caller keeps its own profile
                                // object as the new state.
                                mUpdateUserProfileCallBack.updateUserProfileDataCallBack(null, true);
                            } else {
                                mUpdateUserProfileCallBack.updateUserProfileDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mUpdateUserProfileCallBack != null) {
                        mUpdateUserProfileCallBack.updateUserProfileFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置更新用户信息的回调
     */
    public void setUpdateUserProfileCallBack(UpdateUserProfileCallBack dataCallBack) {
        this.mUpdateUserProfileCallBack = dataCallBack;
    }

    /**
     * 移除更新用户资料的回调
     */
    public void removeUpdateUserProfileCallBack() {
        this.mUpdateUserProfileCallBack = null;
    }

    /**
     * 获取用户偏好
     */
    public void getUserPreference(String context) {
        // The URL is built from the Context field and the String argument only.
        String url = MineUrlTool.getUserPreferenceUrl(this.context, context);
        ML.i("test","getUserPreference url :" + url);
        sendGetUserPrefrenceByGetMethod(url);
    }

    /**
     * 异步http连接（获取用户偏好）
     *
     * @param url
     */
    private void sendGetUserPrefrenceByGetMethod(final String url) {
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mUserPreferenceCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // Unlike the profile fetch, no null check is made, so the listener
                                // receives whatever classFromJson returns, null included, with
                                // true.
                                UserPreference preference = MineJsonTool.classFromJson(jsonString, UserPreference.class);
                                mUserPreferenceCallBack.userPreferenceCallBackDataCallBack(preference, true);
                            } else {
                                mUserPreferenceCallBack.userPreferenceCallBackDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mUserPreferenceCallBack != null) {
                        mUserPreferenceCallBack.userPreferenceCallBackFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置获取用户偏好的回调
     */
    public void setUserPreferenceCallBack(UserPreferenceCallBack dataCallBack) {
        this.mUserPreferenceCallBack = dataCallBack;
    }

    /**
     * 移除获取用户偏好的回调
     */
    public void removeUserPreferenceCallBack() {
        this.mUserPreferenceCallBack = null;
    }

    /**
     * 设置用户偏好
     */
    public void updateUserPreference(UserPreference preference, String context) {
        // The loop and skip values of the given preference are placed in the URL, and the update
        // is sent as a GET with no body.
        String url = MineUrlTool.getUpdateUserPreferenceUrl(this.context, preference.getLoop(), preference.getSkip(), context);
        sendUpdateUserPreferenceByGetMethod(url);
    }

    /**
     * 异步http连接（设置用户偏好）
     *
     * @param url
     */
    private void sendUpdateUserPreferenceByGetMethod(final String url) {
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mUpdateUserPreferenceCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // Success carries null data; a refusal carries the
                                // getFailedObjString text with false.
                                mUpdateUserPreferenceCallBack.updateUserPreferenceCallBackDataCallBack(null, true);
                            } else {
                                mUpdateUserPreferenceCallBack.updateUserPreferenceCallBackDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mUpdateUserPreferenceCallBack != null) {
                        mUpdateUserPreferenceCallBack.updateUserPreferenceCallBackFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置更新用户偏好的回调
     */
    public void setUpdateUserPreferenceCallBack(UpdateUserPreferenceCallBack dataCallBack) {
        this.mUpdateUserPreferenceCallBack = dataCallBack;
    }

    /**
     * 移除更新用户偏好的回调
     */
    public void removeUpdateUserPreferenceCallBack() {
        this.mUpdateUserPreferenceCallBack = null;
    }

    /**
     * 获取用户加载偏好
     */
    public void getUserLoadPreference(String context) {
        String url = MineUrlTool.getUserLoadPreferenceUrl(this.context, context);
        // Logs the URL at info level through the Vitamio Log utility under the tag test.
        Log.i("test", "getUserLoadPreference url:" + url);
        sendGetUserLoadPrefrenceByGetMethod(url);
    }

    /**
     * 异步http连接（获取用户加载偏好）
     *
     * @param url
     */
    private void sendGetUserLoadPrefrenceByGetMethod(final String url) {
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mUserLoadPreferenceCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // As with the other preference, the mapped object is passed on
                                // without a null check.
                                UserLoadPreference preference = MineJsonTool.classFromJson(jsonString, UserLoadPreference.class);
                                mUserLoadPreferenceCallBack.userLoadPreferenceCallBackDataCallBack(preference, true);
                            } else {
                                mUserLoadPreferenceCallBack.userLoadPreferenceCallBackDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mUserLoadPreferenceCallBack != null) {
                        mUserLoadPreferenceCallBack.userLoadPreferenceCallBackFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置获取用户加载偏好的回调
     */
    public void setUserLoadPreferenceCallBack(UserLoadPreferenceCallBack dataCallBack) {
        this.mUserLoadPreferenceCallBack = dataCallBack;
    }

    /**
     * 移除获取用户加载偏好的回调
     */
    public void removeUserLoadPreferenceCallBack() {
        this.mUserLoadPreferenceCallBack = null;
    }

    /**
     * 设置用户加载偏好
     */
    public void updateUserLoadPreference(UserLoadPreference preference, String context) {
        // The cache, webload and definition values of the preference are put into the URL in that
        // order, and the update is sent as a GET.
        String url = MineUrlTool.getUpdateUserLoadPreferenceUrl(this.context, preference.getCache(), preference.getWebload()
                , preference.getDefinition(), context);
        sendUpdateUserLoadPreferenceByGetMethod(url);
    }

    /**
     * 异步http连接（设置用户加载偏好）
     *
     * @param url
     */
    private void sendUpdateUserLoadPreferenceByGetMethod(final String url) {
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mUpdateLoadUserPreferenceCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // Success carries null data; a refusal carries the
                                // getFailedObjString text with false.
                                mUpdateLoadUserPreferenceCallBack.updateUserLoadPreferenceCallBackDataCallBack(null, true);
                            } else {
                                mUpdateLoadUserPreferenceCallBack.updateUserLoadPreferenceCallBackDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mUpdateLoadUserPreferenceCallBack != null) {
                        mUpdateLoadUserPreferenceCallBack.updateUserLoadPreferenceCallBackFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置更新用户加载偏好的回调
     */
    public void setUpdateUserLoadPreferenceCallBack(UpdateUserLoadPreferenceCallBack dataCallBack) {
        this.mUpdateLoadUserPreferenceCallBack = dataCallBack;
    }

    /**
     * 移除更新用户加载偏好的回调
     */
    public void removeUpdateUserLoadPreferenceCallBack() {
        this.mUpdateLoadUserPreferenceCallBack = null;
    }

    /**
     * 添加收藏
     */
    public void addCollect(String mid, String vcount, String context) {
        // The item id mid and the value vcount are both put into the URL; the add is sent as a
        // GET.
        String url = MineUrlTool.getAddCollectUrl(this.context, mid, vcount, context);
        ML.i("test","add collect url:" + url);
        sendAddCollect(url);
    }

    /**
     * 处理添加收藏的回调
     *
     * @param url
     */
    private void sendAddCollect(final String url) {
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (mCollectPlayCallBack != null) {
                        String jsonString = o.toString();
                        ML.i("test","add collect return json:" + jsonString);
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // Success reports through addCollectDataCallBack with null data; a
                                // refusal carries the getFailedObjString text with false.
                                mCollectPlayCallBack.addCollectDataCallBack(null, true);
                            } else {
                                mCollectPlayCallBack.addCollectDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mCollectPlayCallBack != null) {
                        mCollectPlayCallBack.collectFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 获取收藏列表
     */
    public void getCollect(String context) {
        // The list request sends only the Context field and the String argument through the URL
        // builder.
        String url = MineUrlTool.getGetCollectUrl(this.context, context);
        sendGetCollect(url);
    }

    /**
     * 处理获取收藏列表的回调
     *
     * @param url
     */
    private void sendGetCollect(final String url) {
        ML.i("test","get collect url:" + url);
        // Writes the list URL to standard output as well.
        System.out.println("sendGetCollect:" + url);
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    ML.i("test","get collect return json:" + o.toString());
                    if (mCollectPlayCallBack != null) {

                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // The reply is parsed a second time so that the data field can be
                                // taken out. If that field is missing, getString throws
                                // JSONException, which is caught below, and the listener gets no
                                // call.
                                JSONObject obj = new JSONObject(jsonString);
                                jsonString = obj.getString("data");
                                // The anonymous TypeToken subclass keeps the generic type List of
                                // CollectPlay at runtime, so the JSON array in data is mapped to
                                // CollectPlay elements instead of generic maps.
                                Type type = new TypeToken<List<CollectPlay>>() {
                                }.getType();
                                // ObjFromJson returns Object, so the result is cast to the list
                                // type unchecked.
                                List<CollectPlay> list = (List<CollectPlay>) MineJsonTool.ObjFromJson(jsonString, type);
                                mCollectPlayCallBack.getCollectDataCallBack(list, true);
                            } else {
                                // A refusal is sent through getCollectDataCallBack with the
                                // failure text and false, so the listener has to check result
                                // before treating data as a list.
                                mCollectPlayCallBack.getCollectDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    System.out.println("sendGetCollect--failed:" + strMsg);
                    if (mCollectPlayCallBack != null) {
                        mCollectPlayCallBack.collectFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 删除单个收藏
     *
     * @param mid     收藏单个节目id
     * @param context
     */
    public void deleteSingleCollect(String mid, String context) {
        // Removes one favourite by its id mid. It shares its sender and listener method with
        // deleteAllCollect.
        String url = MineUrlTool.getDeleteSingleCollectUrl(this.context, mid, context);
        sendDeleteCollect(url);
    }

    /**
     * 删除所有收藏
     *
     * @param context
     */
    public void deleteAllCollect(String context) {
        // Removes every favourite. It reports through the same deleteCollectDataCallBack as the
        // single delete, so the listener cannot tell from the call which of the two produced it.
        String url = MineUrlTool.getDeleteAllCollectUrl(this.context, context);
        sendDeleteCollect(url);
    }

    /**
     * 处理删除收藏回调
     *
     * @param url
     */
    private void sendDeleteCollect(final String url) {
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    System.out.println("sendDeleteCollect--success:" + o.toString());
                    if (mCollectPlayCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                mCollectPlayCallBack.deleteCollectDataCallBack(null, true);
                            } else {
                                // The failure text for deletes comes from getFailedArrayString,
                                // while add and list use getFailedObjString.
                                mCollectPlayCallBack.deleteCollectDataCallBack(MineJsonTool.getFailedArrayString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the other handlers, a parse failure is also reported: the
                            // listener gets the exception message with false.
                            mCollectPlayCallBack.deleteCollectDataCallBack(e.getMessage(), false);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    System.out.println("sendDeleteCollect--onFailure:" + strMsg);
                    if (mCollectPlayCallBack != null) {
                        mCollectPlayCallBack.collectFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置收藏节目的回调
     */
    public void setCollectPlayCallBack(CollectPlayCallBack dataCallBack) {
        this.mCollectPlayCallBack = dataCallBack;
    }

    /**
     * 移除收藏节目的回调
     */
    public void removeCollectPlayCallBack() {
        this.mCollectPlayCallBack = null;
    }

    /**
     * 获取推荐节目
     */
    public void getRecommond(String context, String cid) {
        // The String argument context comes before cid here, and both are passed to
        // getRecommondUrl in that order after the Context field.
        String url = MineUrlTool.getRecommondUrl(this.context, context, cid);
        sendGetRecommond(url);
    }

    /**
     * Sends the recommendation request as a GET and turns the data field of a successful reply
     * into a List of RecPlay for mRecommondCallBack.
     */
    private void sendGetRecommond(final String url) {
        System.out.println("sendGetRecommond-url:" + url);
        if (mFinalHttp != null) {
            mFinalHttp.get(url, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    // Prints the whole reply text before it is checked.
                    System.out.println("sendGetRecommond:" + o.toString());
                    if (mRecommondCallBack != null) {
                        String jsonString = o.toString();
                        try {
                            if (MineJsonTool.isSuccess(jsonString)) {
                                // Captures the generic type List of RecPlay for the mapping below,
                                // the same way the favourites list does.
                                Type type = new TypeToken<List<RecPlay>>() {
                                }.getType();
                                JSONObject json = new JSONObject(jsonString);
                                // Only the data field is mapped. A reply without it throws
                                // JSONException, which is printed, and the listener gets no call.
                                String dataString = json.getString("data");
                                List<RecPlay> list = (List<RecPlay>) MineJsonTool.ObjFromJson(dataString, type);
                                // The mapped list goes to the listener with true; a null from
                                // ObjFromJson is passed on as it is.
                                mRecommondCallBack.recommondCallBackDataCallBack(list, true);
                            } else {
                                // A refusal carries the getFailedObjString text with false through
                                // the same data method.
                                mRecommondCallBack.recommondCallBackDataCallBack(MineJsonTool.getFailedObjString(jsonString),
                                        false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, java.lang.String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    System.out.println("mRecommondCallBack--onFailure--" + strMsg);
                    if (mRecommondCallBack != null) {
                        // Transport errors reach the listener only as strMsg.
                        mRecommondCallBack.recommondCallBackFailedByNet(strMsg);
                    }
                }
            });
        }
    }

    /**
     * 设置推荐节目的回调
     *
     * @param dataCallBack
     */
    public void setRecommondCallBack(RecommondCallBack dataCallBack) {
        // Replaces any earlier recommendation listener; it is read when each reply arrives.
        this.mRecommondCallBack = dataCallBack;
    }

    /**
     * 移除推荐节目的回调
     */
    public void removeRecommondCallBack() {
        // After this, recommendation replies that are still on their way are dropped.
        this.mRecommondCallBack = null;
    }

}

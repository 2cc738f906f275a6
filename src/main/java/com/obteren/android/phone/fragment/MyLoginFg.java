/*
 * Login screen fragment offering phone-number-and-password login and third-party login through
 * ShareSDK's Sina Weibo and QQ platforms. The login button validates the typed fields with check
 * and starts a MyLoginData request tagged PHONENUMLOGIN. The platform buttons run authorize, and
 * its onComplete callback starts a request tagged OTHERLOGIN with the platform user id. Both paths
 * share one loading dialog, and the reply comes back through the UILis callbacks: updateUi stores
 * the profile, posts an EventMain and finishes the activity, while onFailed and onDataException
 * dismiss the dialog and show a toast. The touch and focus listeners only swap pressed backgrounds
 * and show or hide the clear-field icons.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.obteren.android.phone.R;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventCommunal;
import com.obteren.android.phone.obj.event.EventMain;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.utils.StringUtils;
import com.obteren.android.phone.view.ButtonDialog;
import com.obteren.android.phone.view.CommDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MyLoginFg extends BsFragment implements UILis, View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, PlatformActionListener {

    @InjectView(R.id.my_login_edt_name)
    EditText mEdtName;

    @InjectView(R.id.my_login_edt_password)
    EditText mEdtPassword;

    @InjectView(R.id.my_qqlogin_ll)
    LinearLayout mQQLoginIv;

    @InjectView(R.id.my_login_iv)
    Button mBtLogin;

    @InjectView(R.id.my_login_txt_forget)
    TextView mTxtForget;

    @InjectView(R.id.my_login_txt_regist)
    TextView mTxtRegist;

    @InjectView(R.id.my_login_pnumedit_delete)
    ImageView mDelPNum;

    @InjectView(R.id.my_sinalogin_ll)
    LinearLayout mSinaLoginIv;

    @InjectView(R.id.my_login_pwdedit_delete)
    ImageView mDelPwd;

    /**
     * The same key goes to onPageStart in onResume and to onPageEnd in onPause, so the two calls
     * pair up.
     */
    private static final String mPage = "MyLoginFg";

    /**
     * Created lazily by whichever login path runs first and then reused by the other, so it is
     * null until a login has been attempted.
     */
    private CommDialog  dialog;//登录dialog
    /**
     * Created in initFg; check and updateUi show their one-button messages through it, so both
     * depend on initFg having run.
     */
    private ButtonDialog mDialog;  //提醒dialog

    /**
     * Request-type tags put into ComDataType.pReqQueType; updateUi compares the reply's type
     * against them to pick which set of preferences to write.
     */
    public static String PHONENUMLOGIN = "PHONENUMLOGIN";//手机号码登录
    public static String OTHERLOGIN = "OTHERLOGIN";// 第三方登录

    private final static int LOGIN_SUCCESS = 1;

    /**
     * Third-party profile values captured in onComplete. They wait in these fields until updateUi
     * writes them to preferences on a successful OTHERLOGIN reply.
     */
    private String userId;
    private String nickName;
    private String photo;

    /**
     * Snapshot of the two edit fields, refreshed at the start of every onClick.
     */
    private String phoneNum;
    private String pwd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        return super.onCreateView(R.layout.my_login, inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page timing starts after the base onResume and is ended in onPause under the same mPage
        // key.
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
    protected void initFg() {
        // 初始化Title
        TitleManager.getInstance().init(activity);
        TitleManager.getInstance().showPasswordTitle("登录");

        // 初始化控件事件
        mBtLogin.setOnClickListener(this);
        mTxtRegist.setOnClickListener(this);
        mTxtForget.setOnClickListener(this);
        mSinaLoginIv.setOnClickListener(this);
        mQQLoginIv.setOnClickListener(this);
        // Five views get the touch listener, but onTouch changes backgrounds only for Weibo, QQ
        // and the login button. Because it returns false, their click listeners still fire.
        mSinaLoginIv.setOnTouchListener(this);
        mDelPNum.setOnClickListener(this);
        mDelPwd.setOnClickListener(this);
        mQQLoginIv.setOnTouchListener(this);
        mBtLogin.setOnTouchListener(this);
        mTxtRegist.setOnTouchListener(this);
        mTxtForget.setOnTouchListener(this);
        // Focus changes on the two edit fields show or hide their clear icons in onFocusChange.
        mEdtName.setOnFocusChangeListener(this);
        mEdtPassword.setOnFocusChangeListener(this);

        // ShareSDK is initialised here, before any click can reach authorize and call
        // ShareSDK.getPlatform.
        ShareSDK.initSDK(activity);
        mDialog = new ButtonDialog(activity);
    }

    /**
     * Nothing is preloaded; every request on this screen starts from a user action.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, even for views that ignore them, so check, the
        // login request and the forgot-password bundle all see the text as it is at that click.
        phoneNum = mEdtName.getText().toString();
        pwd = mEdtPassword.getText().toString();
        switch (v.getId()) {
            // 新浪微博登录
            case R.id.my_sinalogin_ll:
                authorize(ShareSDK.getPlatform(activity, SinaWeibo.NAME));
                break;
            // QQ登录
            case R.id.my_qqlogin_ll:
                authorize(ShareSDK.getPlatform(activity, QQ.NAME));
                break;
            // 不可点击
            case R.id.my_login_edt_name:
                if (mEdtPassword.isFocusable()) {
                    mDelPwd.setVisibility(View.GONE);
                }
                break;
            // 删除手机号
            case R.id.my_login_pnumedit_delete:
                mEdtName.setText("");
                break;
            // 删除密码
            case R.id.my_login_pwdedit_delete:
                mEdtPassword.setText("");
                break;
            // 注册
            case R.id.my_login_txt_regist:
                EventBus.post(new EventCommunal(3));
                break;
            //忘记密码
            case R.id.my_login_txt_forget:
                // The typed number goes on to the forgot-password screen under the key phoneNum
                // without validation, so it may be empty.
                Bundle bundle = new Bundle();
                bundle.putString("phoneNum", phoneNum);
                EventBus.post(new EventCommunal(4,bundle));
                break;
            // 登录
            case R.id.my_login_iv:
                // check shows its own message on failure, so a false result ends the click with no
                // request and no loading dialog.
                if (check()) {
                    MyLoginData mLgData = new MyLoginData(this);
                    ComDataType mDataType = new ComDataType();
                    mDataType.pReqQueType = PHONENUMLOGIN;
                    // The request starts before the loading dialog appears; because MyLoginData
                    // was given this fragment, the reply arrives in updateUi, onDataException or
                    // onFailed.
                    mLgData.initMyloginData(mDataType,phoneNum, pwd, "2");
                    // One dialog instance is kept and shared with authorize.
                    if (dialog == null){
                        dialog = new CommDialog(activity,R.style.dialog);
                    }
                    dialog.showLoadingDialog("正在登录");
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On DOWN, the Weibo, QQ and login views switch to their pressed background; on UP or CANCEL
     * they switch back. Other views and other actions such as MOVE change nothing. Returning false
     * leaves the event unconsumed, so normal click handling still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case R.id.my_sinalogin_ll:
                        mSinaLoginIv.setBackgroundResource(R.drawable.sina_down);
                        break;
                    case R.id.my_qqlogin_ll:
                        mQQLoginIv.setBackgroundResource(R.drawable.qq_b_down);
                        break;
                    case R.id.my_login_iv:
                        mBtLogin.setBackgroundResource(R.drawable.login_regist_b_down);
                        break;
                    default:
                        break;
                }
                break;
            // CANCEL is handled like UP, so a gesture that leaves the view still restores the
            // normal background.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (view.getId()) {
                    case R.id.my_sinalogin_ll:
                        mSinaLoginIv.setBackgroundResource(R.drawable.sina_b);
                        break;
                    case R.id.my_qqlogin_ll:
                        mQQLoginIv.setBackgroundResource(R.drawable.qq_b);
                        break;
                    case R.id.my_login_iv:
                        mBtLogin.setBackgroundResource(R.drawable.login_regist_b);
                        break;
                    default:
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * Handles the MyLoginData reply for either login path. On success, phone login stores the
     * returned mobile, nickname, sex, birthday and photo, blanks userId and sets other to 2.
     * Third-party login stores the userId, nickName and photo kept from onComplete, blanks
     * phoneNum and sets other to 1. Both paths blank pwd. A successful reply whose type matches
     * neither tag still posts EventMain(100), closes the dialog and finishes the activity. A reply
     * marked failed shows its first message text in the one-button dialog.
     */
    @Override
    public void updateUi(Object pInfo) {
        MyCenterReturn mLgReturn = (MyCenterReturn) pInfo;
        if (mLgReturn != null && mLgReturn.success) {
            if (mLgReturn.getType().equals(PHONENUMLOGIN)){
                UtilsManager.getInstance().spUtils.putString("phoneNum",mLgReturn.user.profile.mobile);
                // The password is not kept in plain text: nothing reads it back.
                UtilsManager.getInstance().spUtils.putString("pwd","");
                UtilsManager.getInstance().spUtils.putString("userId","");
                UtilsManager.getInstance().spUtils.putString("nickName", mLgReturn.user.profile.nickname);
                UtilsManager.getInstance().spUtils.putString("sex",mLgReturn.user.profile.sex);
                UtilsManager.getInstance().spUtils.putString("birthday",mLgReturn.user.profile.birthday);
                UtilsManager.getInstance().spUtils.putString("photo", mLgReturn.user.profile.photo);
                UtilsManager.getInstance().spPUtils.putInt("other",2);
            }else if (mLgReturn.getType().equals(OTHERLOGIN)){
                UtilsManager.getInstance().spUtils.putString("phoneNum","");
                UtilsManager.getInstance().spUtils.putString("pwd","");
                UtilsManager.getInstance().spUtils.putString("userId", userId);
                UtilsManager.getInstance().spUtils.putString("nickName",  nickName);
                UtilsManager.getInstance().spUtils.putString("photo", photo);
                UtilsManager.getInstance().spPUtils.putInt("other",1);
            }
            EventBus.post(new EventMain(100));
            if (dialog != null){
                dialog.dismiss();
            }
            activity.finish();
        }
        if (mLgReturn.failed){
            mDialog.showDialogOneBtn(mLgReturn.messages.get(0).text, true).show();
            dialog.dismiss();
        }
    }

    /**
     * Data errors and network failures both close the loading dialog, show a toast and report to
     * MobclickAgent. They differ only in the message and in reporting a string rather than a
     * Throwable.
     */
    @Override
    public void onDataException(String dataException) {
        if (dialog != null){
            dialog.dismiss();
        }
        showToast(R.string.data_exception_str);
        MobclickAgent.reportError(activity,dataException);
    }

    @Override
    public void onFailed(Throwable t, int errorNo, String strMsg) {
        if (dialog != null){
            dialog.dismiss();
        }
        showToast(R.string.no_net_my_center_str);
        MobclickAgent.reportError(activity,t);
    }

    @Override
    public void onLoading(long l, long l1) {

    }

    /**
     * 验证输入合法性
     */
    private boolean check(){
        // The tests run in order and stop at the first failure, so only one message is shown:
        // blank phone, blank password, phone format, then password format. Example: an empty phone
        // with any password shows only the empty-phone message.
        boolean succeed = false;
        if (StringUtils.isBlank(phoneNum)){
            mDialog.showDialogOneBtn("手机号不能为空", true).show();
        } else if (StringUtils.isBlank(pwd)){
            mDialog.showDialogOneBtn("密码不能为空",true).show();
        } else if (!StringUtils.isMobile(phoneNum)){
            mDialog.showDialogOneBtn("手机号格式不正确",true).show();
        } else if (!StringUtils.isPwd(pwd)){
            mDialog.showDialogOneBtn("密码为6-16位字母和数字组合", true).show();
        } else {
            succeed = true;
        }
        return succeed;
    }

    /**
     * 授权认证
     */
    private void authorize(Platform plat) {
        // A null platform is ignored and no dialog is shown. Otherwise this fragment becomes the
        // listener and showUser(null) asks for the user's info. The result arrives in onComplete,
        // onCancel or onError, and the loading dialog is shown right after the request starts.
        if (plat != null) {
            plat.setPlatformActionListener(this);
            plat.SSOSetting(false);
                plat.showUser(null);
            if (dialog == null){
                dialog = new CommDialog(activity,R.style.dialog);
            }
            dialog.showLoadingDialog("正在登录");
            dialog.show();
        }
    }

    /**
     * Runs after showUser. A login request is sent only when the platform is valid and reports a
     * non-null user id; otherwise the method returns without one.
     */
    @Override
    public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {

        if (plat.isValid()) {
            userId = plat.getDb().getUserId();

            nickName = plat.getDb().getUserName();
            photo = plat.getDb().getUserIcon();
            if (userId != null) {
                MyLoginData mLgData = new MyLoginData(this);
                // Third-party login sends the user id with an empty password, and marks its
                // ComDataType with updataUi set to true.
                pwd = "";
                ComDataType mDataType = new ComDataType();
                mDataType.pReqQueType = OTHERLOGIN;
                mDataType.updataUi = true;
                mLgData.initMyloginData(mDataType,userId, pwd, "1");
                // The platform's stored authorization is removed once the request is started, so
                // the next third-party login authorizes again.
                plat.removeAccount();
            }
        }
    }

    /**
     * Cancelling closes the dialog and drops the platform account; onError below closes the dialog
     * and shows the data-exception toast but keeps the account.
     */
    @Override
    public void onCancel(Platform plat, int i) {
        if (dialog != null){
            dialog.dismiss();
        }
        plat.removeAccount();

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (dialog != null){
            dialog.dismiss();
        }
        showToast(R.string.data_exception_str);

    }

    /**
     * Each clear icon is visible while its edit field has focus and gone once it loses focus;
     * focus changes on other views are ignored.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (b){
            switch (view.getId()){
                case R.id.my_login_edt_name:
                    mDelPNum.setVisibility(View.VISIBLE);
                    break;
                case R.id.my_login_edt_password:
                    mDelPwd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }else{
            switch (view.getId()){
                case R.id.my_login_edt_name:
                    mDelPNum.setVisibility(View.GONE);
                    break;
                case R.id.my_login_edt_password:
                    mDelPwd.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

}

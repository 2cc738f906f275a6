/*
 * Runs the password-recovery screen. The phone number is prefilled from the fragment arguments.
 * The user requests a captcha through the get-captcha text, then submits the phone number and
 * captcha with the button. Both requests go through MyFPwdCpchData, which answers through the
 * UILis callbacks. updateUi branches on the response type: it starts a countdown timer after a
 * captcha is sent and posts an EventCommunal on EventBus after the password is sent. CommDialog
 * shows loading during a submit, ButtonDialog shows one-button messages, and onDestroyView cancels
 * the timer.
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
import com.obteren.android.phone.data.MyFPwdCpchData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventCommunal;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.utils.StringUtils;
import com.obteren.android.phone.utils.UtilTimeCount;
import com.obteren.android.phone.view.ButtonDialog;
import com.obteren.android.phone.view.CommDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 找回密码
 */
public class MyFindPwdFg extends BsFragment implements View.OnClickListener,View.OnTouchListener,View.OnFocusChangeListener,UILis {
    
    private final static String mPage = "MFindPwdFg";
    
    @InjectView(R.id.find_pwd_iv)
    Button findPwd_iv;
    
    @InjectView(R.id.my_findpwd_pnumedit_delete)
    ImageView mPNumETDel;
    
    @InjectView(R.id.find_pwd_pnum_et)
    EditText phoneNum_et;
    
    @InjectView(R.id.my_findpwd_getcaptcha_tv)
    TextView mFPwdGetCTv;
    
    @InjectView(R.id.my_findpwdt_captcha_et)
    EditText mFPwdCEt;
    
    private String phoneNum;
    
    private String code;
    /** 自定义dialog */
    private CommDialog mDlog;
    /** 自定义dialog,默认一个按钮 */
    private ButtonDialog mBtnDlog;
    /**时间计时器 */
    private UtilTimeCount time;
    
    /**
     * Built with this fragment as its listener, so its results come back through updateUi,
     * onDataException or onFailed.
     */
    MyFPwdCpchData mFPwdCData = new MyFPwdCpchData(this);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        
        return super.onCreateView(R.layout.my_find_pwd, inflater, container, savedInstanceState);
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
        // Cancels the timer before the view goes, so it no longer drives mFPwdGetCTv. Nulling the
        // field lets updateUi start a new timer next time.
        if (time != null) {
            time.cancel();
            time = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initFg() {
        
        // Needs an arguments Bundle. Without one, getArguments returns null and this line throws.
        phoneNum = getArguments().getString("phoneNum");
        phoneNum_et.setText(phoneNum);
        
        findPwd_iv.setOnClickListener(this);
        mFPwdGetCTv.setOnClickListener(this);
        mPNumETDel.setOnClickListener(this);
        // Only the submit button gets the touch listener, which swaps its pressed background.
        findPwd_iv.setOnTouchListener(this);
        
        // The focus listener shows the clear icon only while the phone field has focus.
        phoneNum_et.setOnFocusChangeListener(this);
        
        //自定义dialog
        mDlog = new CommDialog(activity, R.style.dialog);
        mBtnDlog = new ButtonDialog(activity);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.my_findpwd_pnumedit_delete:
            phoneNum_et.setText("");
            break;
        case R.id.my_findpwd_getcaptcha_tv:
            // Re-read on every click because the user may edit the prefilled number.
            phoneNum = phoneNum_et.getText().toString();
            if(checkPNum()){
                //获取验证码
                mFPwdCData.getCaptchaData(phoneNum);
            }
            break;
        case R.id.find_pwd_iv:
            phoneNum = phoneNum_et.getText().toString();
            code = mFPwdCEt.getText().toString();
            // && short-circuits, so the captcha is not checked and no second message dialog opens
            // when the phone number is invalid.
            if (checkPNum() && checkCode()) {
                mFPwdCData.findPwdData(phoneNum, code);
                // 自定义dialog
                if (mDlog == null) {
                    mDlog = new CommDialog(activity, R.style.dialog);
                }
                // Only the find-password request shows the loading dialog. The captcha request
                // does not.
                mDlog.showLoadingDialog("正在找回");
                mDlog.show();
            }
            break;
        default:
            break;
        }
        
    }
    
    @Override
    public void onDataException(String dataException) {
        if (mDlog != null) {
            mDlog.dismiss();
        }
        showToast(R.string.data_exception_str);
        MobclickAgent.reportError(activity, dataException); 
    }

    @Override
    public void onFailed(Throwable t, int errorNo, String strMsg) {
        if (mDlog != null) {
            mDlog.dismiss();
        }
        showToast(R.string.no_net_my_center_str);
        MobclickAgent.reportError(activity, t);
    }

    @Override
    public void onLoading(long count, long current) {
    }

    @Override
    public void updateUi(Object pInfo) {
        // The cast assumes every response sent here is a MyCenterReturn.
        MyCenterReturn mReturn = (MyCenterReturn)pInfo;
        if(mReturn.success){
            if (mDlog != null) {
                mDlog.dismiss();
            }
            // The constant is on the left, so a null type fails the test instead of throwing.
            if(MyFPwdCpchData.FPWDGCPCHDATA.equals(mReturn.getType())){//获取验证码成功
                mBtnDlog.showDialogOneBtn("验证码已发送到手机，请注意查收！", true).show();
                //启动倒计时
                if (time != null) {
                    // The earlier timer is cancelled first, so two timers are never left bound to
                    // mFPwdGetCTv after repeated captcha successes.
                    time.cancel();
                }
                time = new UtilTimeCount(20000,1000,mFPwdGetCTv);
                time.start();
            }
            if (mReturn.getType().equals(MyFPwdCpchData.FPWDDATA)) {
                if (mDlog != null) {
                    mDlog.dismiss();
                }
                mBtnDlog.showDialogOneBtn("密码已发送到手机，请注意查收！", true).show();
                EventBus.post(new EventCommunal(1));
            }
        }
        // Checked independently of success. A null server message is shown as empty text.
        if(mReturn.failed){
            if(null != mDlog){
                mDlog.dismiss();
            }
            mBtnDlog.showDialogOneBtn(mReturn.message == null?"":mReturn.message, true).show();
        }
        
    }
    
    /**
     * 手机号检测
     */
    private boolean checkPNum() {
        
        boolean b = false;
        // Reads the edit text, not phoneNum. The blank check comes before the format check, so an
        // empty field gets only the empty-field message.
        if (StringUtils.isBlank(phoneNum_et.getText().toString())) {
            mBtnDlog.showDialogOneBtn("手机不能为空", true).show();
        } else if (!StringUtils.isMobile(phoneNum_et
                .getText().toString())) {
            mBtnDlog.showDialogOneBtn("手机格式不正确", true).show();
        } else {
            b = true;
        }
        return b;
    }

    private boolean checkCode() {
        
        boolean b = true;
        // Uses the code field that onClick sets just before the call, so this check must follow
        // that assignment.
        if (StringUtils.isBlank(code)) {
            mBtnDlog.showDialogOneBtn("验证码不能为空", true).show();
            b = false;
        }
        return b;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            switch (v.getId()) {
            case R.id.find_pwd_iv:
                findPwd_iv
                        .setBackgroundResource(R.drawable.login_regist_b_down);
                break;

            default:
                break;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            switch (v.getId()) {
            case R.id.find_pwd_iv:
                findPwd_iv.setBackgroundResource(R.drawable.login_regist_b);
            default:
                break;
            }
            break;
        default:
            break;
        }
        // Returning false lets the event continue, so the button's click listener still fires.
        // Only the background changes here.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            switch (v.getId()) {
            case R.id.find_pwd_pnum_et:
                mPNumETDel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
        }else{
            switch (v.getId()) {
            case R.id.find_pwd_pnum_et:
                mPNumETDel.setVisibility(View.GONE);
                break;
            default:
                break;
            }
        }
    }

}

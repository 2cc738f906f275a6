/*
 * Changes the logged-in user's password and then logs in again with the new one. Tapping save runs
 * check, which validates the old, new and confirm fields, then passes the old and new passwords to
 * MyChngPwdData and shows a loading dialog. Both data helpers report back through updateUi with a
 * type tag. A successful MYCNGPWDDATA result starts a phone-number login through MyLoginData, and
 * a successful login clears the fields, closes the dialog and leaves the screen. Network and data
 * errors arrive at onFailed and onDataException instead, which also close the dialog.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.data.MyChngPwdData;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventCommunal;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.utils.StringUtils;
import com.obteren.android.phone.view.ButtonDialog;
import com.obteren.android.phone.view.CommDialog;
import com.obteren.android.phone.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class MyChngPwdFg extends BsFragment implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, UILis {
    private final static String mPage = "MyChngPwdFg";

    @InjectView(R.id.title_main_left_rl)
    RelativeLayout mBack_rl;
    @InjectView(R.id.my_changepwd_newpwdedit_delete)
    ImageView mNewPwdDel;
    @InjectView(R.id.my_change_pwd_newpwd)
    EditText mCngPwdNew;
    @InjectView(R.id.my_change_pwd_save_btn)
    Button mSaveBtn;
    @InjectView(R.id.my_changepwd_oldpwdedit_delete)
    ImageView mOldPwdDel;
    @InjectView(R.id.my_change_pwd_oldpwd)
    EditText mCngPwdOld;
    @InjectView(R.id.my_changepwd_v_newpwdedit_delete)
    ImageView mVNewPwdDel;
    @InjectView(R.id.my_change_pwd_validation_newpwd)
    EditText mCngPwdVNew;


    private String oldPwd;
    private String newPwd;
    /**
     * Constructed with this fragment as its listener, so its result reaches updateUi; the same
     * holds for mLgData below.
     */
    MyChngPwdData mCgPwdData = new MyChngPwdData(this);
    /**
     * Created on the first save and then reused. It stays open from the change request through the
     * re-login until a result or an error closes it.
     */
    private CommDialog     mLodingDlg ;
    private ButtonDialog mBtnDLog;

    private MyLoginData mLgData = new MyLoginData(this);

    public MyChngPwdFg() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        return super.onCreateView(R.layout.my_change_pwd,inflater, container, savedInstanceState);
    }

    /**
     * Casts the result to MyCenterReturn, so any other object throws ClassCastException. success
     * and failed are tested separately, so a result with both set runs both blocks.
     */
    @Override
    public void updateUi(Object pInfo) {
        MyCenterReturn mRtnCngPwd = (MyCenterReturn) pInfo;
        if (mRtnCngPwd.success) {
           // A successful login is the final step, so the fields are cleared and the dialog closed
           // only after the re-login, not after the change itself.
           if(mRtnCngPwd.getType().equals(MyLoginFg.PHONENUMLOGIN)){
               mCngPwdOld.setText("");
               mCngPwdNew.setText("");
               mCngPwdVNew.setText("");
               if ( mLodingDlg != null )
               {
                   mLodingDlg.dismiss ();
               }
               MyToast.makeText(activity, "修改成功", Toast.LENGTH_LONG);
               Runtime runtime = Runtime.getRuntime();
               try {
                   // Sends the same key event that the title_main_left_rl area sends in onClick,
                   // leaving the screen after the toast.
                   runtime.exec("input keyevent 4");
               }catch(IOException e)
               {
                   // An IOException from exec is reported to analytics, and it is printed only
                   // when Globals.EXCEPTIONTEST is set.
                   MobclickAgent.reportError ( activity , e ) ;
                   if ( Globals.EXCEPTIONTEST )
                   {
                       e.printStackTrace ( ) ;
                   }
               }
           }else if (mRtnCngPwd.getType().equals("MYCNGPWDDATA")){
               // password changed on the server: log in again with the new password
               ComDataType cdt = new ComDataType ( ) ;
               // The request type is set to PHONENUMLOGIN, the type the success branch above
               // matches; the loading dialog stays open meanwhile.
               cdt.pReqQueType = MyLoginFg.PHONENUMLOGIN ;
               cdt.updataUi = true ;
               String phoneNum = UtilsManager.getInstance().spUtils.getString ( "phoneNum" ) ;
               // Uses the confirm field, which check has required to equal the new one, together
               // with the phone number saved in preferences.
               mLgData.initMyloginData ( cdt , phoneNum ,  mCngPwdVNew.getText().toString() , "2") ;
           }
        }
        // A failed login posts EventCommunal(1) rather than showing a dialog. Any other failure
        // shows the first server message, so messages must hold at least one entry.
        if (mRtnCngPwd.failed) {
            if ( mLodingDlg != null )
            {
                mLodingDlg.dismiss () ;
            }
            if(mRtnCngPwd.getType().equals(MyLoginFg.PHONENUMLOGIN)){
                EventBus.post ( new EventCommunal( 1 ) ) ;
            } else {
                mBtnDLog.showDialogOneBtn(mRtnCngPwd.messages.get ( 0 ).text , true).show();
            }
        }
    }

    @Override
    protected void initFg() {
        TitleManager.getInstance().init ( activity ) ;
        TitleManager.getInstance ( ).showPasswordTitle ( "修改密码" ) ;
        mSaveBtn.setOnClickListener ( this ) ;
        mOldPwdDel.setOnClickListener ( this ) ;
        mNewPwdDel.setOnClickListener ( this ) ;
        mVNewPwdDel.setOnClickListener ( this ) ;
        mBack_rl.setOnClickListener(this);
        // The touch listener only changes the save button's background; the click still goes to
        // onClick.
        mSaveBtn.setOnTouchListener ( this ) ;
        mCngPwdOld.setOnFocusChangeListener(this);
        mCngPwdNew.setOnFocusChangeListener(this);
        mCngPwdVNew.setOnFocusChangeListener(this);
        // Created here so that updateUi's failure path finds a dialog.
        mBtnDLog = new ButtonDialog ( activity ) ;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_changepwd_oldpwdedit_delete:
                mCngPwdOld.setText("");
                break;
            case R.id.my_changepwd_newpwdedit_delete:
                mCngPwdNew.setText("");
                break;
            case R.id.my_changepwd_v_newpwdedit_delete:
                mCngPwdVNew.setText("");
                break;
            // Nothing is sent unless check passes, and the request is started before the loading
            // dialog is shown.
            case R.id.my_change_pwd_save_btn:
                if ( check () )
                {
                    oldPwd = mCngPwdOld.getText ().toString () ;
                    newPwd = mCngPwdNew.getText ().toString () ;
                    mCgPwdData.initMyCangData ( oldPwd , newPwd ) ;
                    if ( mLodingDlg == null )
                    {
                        mLodingDlg = new CommDialog ( activity , R.style.dialog ) ;
                    }
                    mLodingDlg.showLoadingDialog ( "正在保存" ) ;
                    mLodingDlg.show () ;
                }
                break;
            case R.id.title_main_left_rl:
                // The title_main_left_rl area sends a key event through the shell. An IOException
                // is printed only under Globals.EXCEPTIONTEST and is always reported to analytics.
                Runtime runtime = Runtime.getRuntime();
                try {
                    runtime.exec("input keyevent 4");

                }catch(IOException e)
                {
                    if ( Globals.EXCEPTIONTEST )
                    {
                        e.printStackTrace ( ) ;
                    }
                    MobclickAgent.reportError ( activity , e ) ;
                }
                break;
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Closes the loading dialog if one was ever created, shows the data-error text and reports the
     * message.
     */
    @Override
    public void onDataException(String dataException) {
        if (mLodingDlg != null) {
            mLodingDlg.dismiss();
        }
        showToast ( R.string.data_exception_str ) ;
        MobclickAgent.reportError ( activity , dataException ) ;
    }

    /**
     * Network failures take the same path, with a different toast, and report the throwable.
     */
    @Override
    public void onFailed(Throwable t, int errorNo, String strMsg) {
        if (mLodingDlg != null) {
            mLodingDlg.dismiss();
        }
        showToast ( R.string.no_net_my_center_str ) ;
        MobclickAgent.reportError ( activity , t ) ;
    }

    /**
     * Progress updates are ignored, so the loading dialog shows no count.
     */
    @Override
    public void onLoading(long count, long current) {
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPage); // 统计页面
        MobclickAgent.onResume(activity);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }


    /**
     * Checks in a fixed order and stops at the first failure, showing one dialog: old blank, old
     * format, new blank, new format, confirm blank, confirm format, then new equals confirm. For
     * example, with old and new filled and confirm empty, the fifth test fails. If new and confirm
     * both pass isPwd but differ, the last test is reached and check returns false.
     */
    private boolean check() {
        boolean check;
        if (StringUtils.isBlank(mCngPwdOld.getText().toString())) {
            check = false;
            // Each branch creates the dialog if it is still null, so check works even before
            // initFg has run.
            if ( mBtnDLog == null )
            {
                mBtnDLog = new ButtonDialog ( activity ) ;
            }
            mBtnDLog.showDialogOneBtn ( "密码不能为空" , true).show () ;
        } else if (!StringUtils.isPwd(mCngPwdOld.getText().toString())) {
            check = false;
            if ( mBtnDLog == null )
            {
                mBtnDLog = new ButtonDialog ( activity ) ;
            }
            mBtnDLog.showDialogOneBtn ( "密码为6-16位字母和数字组合" , true).show () ;
        } else if (StringUtils.isBlank(mCngPwdNew.getText().toString())) {
            check = false;
            if ( mBtnDLog == null )
            {
                mBtnDLog = new ButtonDialog ( activity ) ;
            }
            mBtnDLog.showDialogOneBtn ( "密码不能为空" , true).show () ;
        } else if (!StringUtils.isPwd(mCngPwdNew.getText().toString())) {
            check = false;
            if ( mBtnDLog == null )
            {
                mBtnDLog = new ButtonDialog ( activity ) ;
            }
            mBtnDLog.showDialogOneBtn ( "密码为6-16位字母和数字组合" , true).show () ;
        } else if (StringUtils.isBlank(mCngPwdVNew.getText().toString())) {
            check = false;
            if ( mBtnDLog == null )
            {
                mBtnDLog = new ButtonDialog ( activity ) ;
            }
            // Only the blank-confirm message passes false as the second argument; every other
            // branch passes true.
            mBtnDLog.showDialogOneBtn ( "密码不能为空" , false).show () ;
        } else if (!StringUtils.isPwd(mCngPwdVNew.getText().toString())) {
            check = false;
            if ( mBtnDLog == null )
            {
                mBtnDLog = new ButtonDialog ( activity ) ;
            }
            mBtnDLog.showDialogOneBtn ( "密码为6-16位字母和数字组合" , true).show () ;
        } else if (!mCngPwdNew.getText().toString().equals(mCngPwdVNew.getText().toString())) {
            check = false;
            if ( mBtnDLog == null )
            {
                mBtnDLog = new ButtonDialog ( activity ) ;
            }
            mBtnDLog.showDialogOneBtn ( "两次输入密码不一致" , true).show () ;
        } else {
            check = true;
        }
        return check;
    }



    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Shows the pressed background on ACTION_DOWN and restores it on ACTION_UP or ACTION_CANCEL,
     * so an aborted gesture does not leave the button looking pressed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch ( event.getAction ( ) )
        {
            case MotionEvent.ACTION_DOWN :
                mSaveBtn.setBackgroundResource ( R.drawable.login_regist_b_down ) ;
                break ;
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL :
                mSaveBtn.setBackgroundResource ( R.drawable.login_regist_b ) ;
                break ;
        }
        // Returning false leaves the event unconsumed, so the button's click handling still runs.
        return false;
    }

    /**
     * Each clear button is visible only while its own field has focus; views with other ids are
     * ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
        {
            switch(v.getId())
            {
                case R.id.my_change_pwd_oldpwd:
                    mOldPwdDel.setVisibility(View.VISIBLE);
                    break;
                case R.id.my_change_pwd_newpwd:
                    mNewPwdDel.setVisibility(View.VISIBLE);
                    break;
                case R.id.my_change_pwd_validation_newpwd:
                    mVNewPwdDel.setVisibility(View.VISIBLE);
                    break;
            }
        } else{
            switch(v.getId())
            {
                case R.id.my_change_pwd_oldpwd:
                    mOldPwdDel.setVisibility(View.GONE);
                    break;
                case R.id.my_change_pwd_newpwd:
                    mNewPwdDel.setVisibility(View.GONE);
                    break;
                case R.id.my_change_pwd_validation_newpwd:
                    mVNewPwdDel.setVisibility(View.GONE);
                    break;
            }
        }
    }
}

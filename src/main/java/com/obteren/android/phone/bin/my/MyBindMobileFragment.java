/*
 * Binds a mobile number in two steps: tapping the get-code text validates the number and asks
 * UserManager to send a code, and then the button validates both the code and the number and
 * submits them. While the fragment is registered with EventBus, from onResume until onStop, three
 * onEvent handlers take the code reply, the bind reply and errors. Each handler hides the progress
 * that onClick showed and shows a toast with the result. After a successful bind, the number kept
 * in mMobile is written to UserManager.mUser and the activity closes.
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
import com.obteren.android.phone.share.event.EventBindMobile;
import com.obteren.android.phone.share.event.EventBindMobileGetCode;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

public class MyBindMobileFragment extends BaseFragment
        implements
            View.OnClickListener
{
    private static final String mPage = "MyBindMobileFragment";

    /**
     * Created in initData; both request paths in onClick go through it.
     */
    private UserManager mManager;

    @InjectView(R.id.my_bind_mobile_titleview)
    TitleView mTitleView;

    @InjectView(R.id.my_bind_mobile_edt_mobile)
    EditText mEdtMobile;

    @InjectView(R.id.my_bind_mobile_txt_get_vcode)
    TextView mTxtGetCode;

    @InjectView(R.id.my_bind_mobile_edt_code)
    EditText mEdtCode;

    @InjectView(R.id.my_bind_mobile_btn)
    Button mBtn;

    /**
     * Set from the mobile field at each request; the bind success handler copies it into the
     * stored user.
     */
    private String mMobile;

    @Override
    public View
            onCreateView(final LayoutInflater inflater,
                         final ViewGroup container,
                         final Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.my_bind_mobile);
    }

    @Override
    public void
            onResume()
    {
        super.onResume();
        if (mTitleView != null)
        {
            mTitleView.setTitle(R.string.my_bind_mobile_title);
        }
        try
        {
            // Exceptions from registering are discarded, and unregistering in onStop does the
            // same.
            EventBus.register(this);
        }
        catch (Exception e)
        {
        }
        MobclickAgent.onPageStart(mPage);
    }

    @Override
    public void
            onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
    }

    @Override
    public void
            onStop()
    {
        super.onStop();
        try
        {
            EventBus.unregister(this);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void
            initViewProperty()
    {
        mTitleView.hideRightImg();
        mTitleView.hideRightTxt();
        mTitleView.hideLeftTxt();
        mTitleView.showLeftImg();
        mTitleView.setOnLeftClickListener(this);

        mBtn.setOnClickListener(this);
        mTxtGetCode.setOnClickListener(this);
    }

    @Override
    public void
            initData()
    {
        mManager = new UserManager(getActivity(), newDataTask(null));
    }

    @Override
    public void
            onClick(final View v)
    {
        // The two actions use different checks: checkCode looks only at the number, while
        // checkMobile also needs a code.
        switch (v.getId())
        {
            case R.id.frame_title_img_left:
                getActivity().onBackPressed();
                break;
            case R.id.my_bind_mobile_txt_get_vcode:
                if (checkCode())
                {
                    showProgress("发送验证码，请稍候");
                    mMobile = mEdtMobile.getText().toString();
                    // Only asks for a code to be sent; the number is not saved to the user at this
                    // step.
                    mManager.bindMobileGetCode(mMobile);
                }
                break;
            case R.id.my_bind_mobile_btn:
                if (checkMobile())
                {
                    showProgress("绑定手机中，请稍候");
                    // Sends the field's current text, stored in mMobile for the success handler.
                    // checkMobile still requires the field to hold a valid number.
                    mMobile = mEdtMobile.getText().toString();
                    // The code is sent as typed; checkMobile only required it to be non-blank.
                    mManager.bindMobile(mMobile, mEdtCode.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    public void
            onEvent(final EventBindMobileGetCode pData)
    {
        hideProgress();
        // A reply without data gives a generic send-failure toast, and an unsuccessful reply shows
        // its own message.
        if (pData != null && pData.data != null)
        {
            if (pData.data.success)
            {
                showToast("验证码已发送，请查收");
            }
            else
            {
                showToast(pData.data.message);
            }
        }
        else
        {
            showToast("发送验证码失败，请重试");
        }
    }

    public void
            onEvent(final EventBindMobile pData)
    {
        hideProgress();
        if (pData != null && pData.data != null)
        {
            // Unlike the code reply, a successful bind also updates UserManager.mUser and finishes
            // the activity.
            if (pData.data.success)
            {
                showToast("绑定手机成功");
                UserManager.mUser.mobile = mMobile;
                getActivity().finish();
            }
            else
            {
                showToast(pData.data.message);
            }
        }
        else
        {
            showToast("绑定手机失败，请重试");
        }
    }

    /**
     * One handler serves errors from either request: it hides the progress and shows the event's
     * message.
     */
    public void
            onEvent(final EventError pData)
    {
        hideProgress();
        showToast(pData.errorMsg);
    }

    private boolean
            checkCode()
    {
        // Blank is tested before format, so an empty field gets only the empty-field message.
        boolean tBln = false;
        if (UtilString.isBlank(mEdtMobile.getText().toString()))
        {
            showToast("手机号不能为空");
        }
        else if (!UtilString.isMobile(mEdtMobile.getText().toString()))
        {
            showToast("手机格式不正确");
        }
        else
        {
            tBln = true;
        }
        return tBln;
    }

    private boolean
            checkMobile()
    {
        // Checks the code first and then reuses checkCode for the number, e.g. with both fields
        // empty only the missing-code toast appears.
        boolean tBln = false;
        if (UtilString.isBlank(mEdtCode.getText().toString()))
        {
            showToast("验证码不能为空");
        }
        else
        {
            tBln = checkCode();
        }
        return tBln;
    }
}

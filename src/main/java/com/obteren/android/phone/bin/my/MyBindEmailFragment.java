/*
 * Lets the user bind an email address: the button validates the text field, shows a progress
 * message and passes the address to UserManager.bindEmail. Replies arrive as events while the
 * fragment is registered with EventBus, from onResume until onStop. Each onEvent handler hides the
 * progress and shows a toast. On success it also writes the address to UserManager.mUser and
 * closes the activity, and mEmail carries the submitted address from onClick to that handler.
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
import com.obteren.android.phone.share.event.EventBindEmail;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

public class MyBindEmailFragment extends BaseFragment
        implements
            View.OnClickListener
{
    private static final String mPage = "MyBindEmailFragment";

    /**
     * Built in initData from the activity and a task from newDataTask; onClick calls it, so
     * initData must have run before the button is used.
     */
    private UserManager mManager;

    @InjectView(R.id.my_bind_email_titleview)
    TitleView mTitleView;

    @InjectView(R.id.my_bind_email_edt)
    EditText mEdt;

    @InjectView(R.id.my_bind_email_btn)
    Button mBtn;

    private String mEmail;

    @Override
    public View
            onCreateView(final LayoutInflater inflater,
                         final ViewGroup container,
                         final Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.my_bind_email);
    }

    @Override
    public void
            onResume()
    {
        super.onResume();
        if (mTitleView != null)
        {
            mTitleView.setTitle(R.string.my_bind_email_title);
        }
        // Any exception from registering is discarded, so onResume still reaches the analytics
        // call below.
        try
        {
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
        // The left title image goes back; the button submits only when check passes.
        switch (v.getId())
        {
            case R.id.frame_title_img_left:
                getActivity().onBackPressed();
                break;
            case R.id.my_bind_email_btn:
                if (check())
                {
                    showProgress("绑定邮箱中，请稍候");
                    // The address is read again after check and kept so that the success handler
                    // can store exactly what was sent.
                    mEmail = mEdt.getText().toString();
                    mManager.bindEmail(mEmail);
                }
                break;
            default:
                break;
        }
    }

    public void
            onEvent(final EventBindEmail pData)
    {
        hideProgress();
        // Three outcomes: a reply without data gives a generic failure toast, an unsuccessful
        // reply shows its own message, and success updates the stored user and leaves the screen.
        if (pData != null && pData.data != null)
        {
            if (pData.data.success)
            {
                showToast("绑定邮箱成功");
                UserManager.mUser.email = mEmail;
                getActivity().finish();
            }
            else
            {
                showToast(pData.data.message);
            }
        }
        else
        {
            showToast("绑定邮箱失败，请重试");
        }
    }

    public void
            onEvent(final EventError pData)
    {
        hideProgress();
        showToast(pData.errorMsg);
    }

    private boolean
            check()
    {
        // The tests run in order and stop at the first failure, so a blank field gets only the
        // empty-field message, never the format message.
        boolean tBln = false;
        if (UtilString.isBlank(mEdt.getText().toString()))
        {
            showToast("邮箱不能为空");
        }
        else if (!UtilString.isEmail(mEdt.getText().toString()))
        {
            showToast("邮箱格式不正确");
        }
        else
        {
            tBln = true;
        }
        return tBln;
    }
}

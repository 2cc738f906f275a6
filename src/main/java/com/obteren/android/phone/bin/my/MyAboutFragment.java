/*
 * Shows the about screen: a title bar whose left image closes the activity, and a text line with
 * the app name and version. onResume sets the title, and onResume and onPause bracket the visit as
 * a Umeng analytics page labelled by mPage.
 */
package com.obteren.android.phone.bin.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.analytics.MobclickAgent;

public class MyAboutFragment extends BaseFragment
        implements
            View.OnClickListener
{
    private static final String mPage = "MyAboutFragment";

    @InjectView(R.id.my_about_titleview)
    TitleView mTitleView;

    @InjectView(R.id.my_about_name)
    TextView mTxtName;

    @Override
    public View
            onCreateView(final LayoutInflater inflater,
                         final ViewGroup container,
                         final Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.my_about);
    }

    @Override
    public void
            onResume()
    {
        super.onResume();
        if (mTitleView != null)
        {
            mTitleView.setTitle(R.string.my_about);
        }
        loadData();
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
            initViewProperty()
    {
        mTitleView.hideRightImg();
        mTitleView.hideRightTxt();
        mTitleView.hideLeftTxt();
        mTitleView.showLeftImg();
        mTitleView.setOnLeftClickListener(this);
        
        // Joins the app name, two spaces, a V and the version name, e.g. name App with version 1.2
        // gives App  V1.2.
        mTxtName.setText(getResources().getString(R.string.app_name) + "  V" + UtilManager.getInstance().mUtilPhone.getVersionName());
    }

    public void
            initData()
    {
    }

    private void
            loadData()
    {
    }

    @Override
    public void
            onClick(final View v)
    {
        // Only the title's left image gets this listener, so any click that arrives here closes
        // the hosting activity.
        getActivity().finish();
    }

}

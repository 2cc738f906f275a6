/*
 * Guest version of the "mine" screen, with three rows: login, about and feedback. setListener
 * routes all three rows to this fragment's onClick, which switches on the clicked view id. Login
 * and about each open a fragment through SharedFragmentActivity, and feedback opens the Umeng
 * feedback screen.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.my.MyAboutFragment;
import com.obteren.android.phone.bin.my.MyLoginFragment;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.umeng.fb.FeedbackAgent;

public class NewMyGuestFragment extends NewBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState,
                R.layout.news_my_guest);
    }

    @Override
    protected void initConfig() {

    }

    @Override
    protected void findViewById() {
        
    }

    @Override
    protected void setListener() {
        // All three rows share this fragment as listener, so onClick must tell them apart by view
        // id. The injected fields must already be set when this runs.
        loginItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        feedBackItem.setOnClickListener(this);
    }
    
    @Override
    protected void processLogic() {

    }
    
    @InjectView(R.id.my_guest_lin_login)
    LinearLayout loginItem;
    
    @InjectView(R.id.my_guest_lin_feedback)
    LinearLayout feedBackItem;
    
    @InjectView(R.id.my_guest_lin_about)
    LinearLayout aboutItem;

    @Override
    public void onClick(View v) {
        // Ids other than the three rows fall through the switch and do nothing.
        switch (v.getId()) {
        case R.id.my_guest_lin_login:
            SharedFragmentActivity.startFragmentActivity(getActivity(),
                    MyLoginFragment.class, null);
            System.out.println("start---MyLoginFragment");
            break;
        case R.id.my_guest_lin_about:
            SharedFragmentActivity.startFragmentActivity(getActivity(),
                    MyAboutFragment.class, null);
            break;
        case R.id.my_guest_lin_feedback:

            // A new FeedbackAgent is made on each click. sync runs before the feedback activity is
            // started.
            FeedbackAgent agent = new FeedbackAgent(getActivity());
            agent.sync();
            agent.startFeedbackActivity();
            break;
        }
    }
}

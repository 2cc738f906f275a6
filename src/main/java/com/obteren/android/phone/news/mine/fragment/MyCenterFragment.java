/*
 * Hosts the "my" tab and swaps a child fragment into news_my_center_fragment_container: the user
 * page when UserManager.isLogin is true, the guest page otherwise. The child is first built the
 * first time the fragment becomes visible, which is also when it registers with EventBus; each
 * EventLoginResult after that rebuilds the child so it follows login changes. onResume and onPause
 * report page start and end to Umeng analytics, and onDestroy unregisters.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.share.event.EventLoginResult;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 类名 我的频道主页<br>
 * 
 *
 */
public class MyCenterFragment extends NewBaseFragment {
	private static final String mPage = "MyFragment";
	/**
	 * Guards setUserVisibleHint so the child is built and the bus registration made only once.
	 */
	private boolean isInited = false;
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	return createView(inflater, container, savedInstanceState, R.layout.news_my_center_fragment);
    } 
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void initConfig() {
		
	}

	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Exceptions are swallowed; a fragment that never became visible never registered.
		try {
			EventBus.unregister(this);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same mPage name.
		MobclickAgent.onPageStart(mPage);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}
	
	/**
	 * 根据登录状态显示用户页或游客页
	 */
	private void initChildFragment() {
		if (UserManager.isLogin) {
			Fragment frg = Fragment.instantiate(getActivity(), NewMyUserFragment.class.getName(), null);
			FragmentTransaction t = getChildFragmentManager().beginTransaction();
			t.replace(R.id.news_my_center_fragment_container, frg);
			// commitAllowingStateLoss lets the replace go through even when called after the state
			// has been saved, for instance from a login event.
			t.commitAllowingStateLoss();
		} else {
			Fragment frg = Fragment.instantiate(getActivity(), NewMyGuestFragment.class.getName(), null);
			FragmentTransaction t = getChildFragmentManager().beginTransaction();
			t.replace(R.id.news_my_center_fragment_container, frg);
			t.commitAllowingStateLoss();
		}
	}
	
    /**
     * 
     * onEvent(监听登录).
     * 
     * @param data
     */
    public void onEvent(EventLoginResult data) {
    	ML.i("test", "MyFragmnet eventbus response.");
    	initChildFragment();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !isInited){
			isInited = true;
			initChildFragment();
			try {
				EventBus.register(this);
			} catch (Exception e) {
			}
		}
	}
    
}

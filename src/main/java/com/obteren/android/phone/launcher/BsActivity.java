/*
 * Base activity for older screens: a subclass calls the two-argument onCreate from its own
 * onCreate, which prepares the fragment manager, layout and view injection and then runs initAc.
 * It also places a fragment into R.id.content_frame and shows short toasts.
 */
package com.obteren.android.phone.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

/**
 * 旧版Activity基类：设置布局、注入控件，然后调用initAc
 */
public abstract class BsActivity extends FragmentActivity {

	protected Activity activity = this;
	protected FragmentManager mFgManager;

	protected void onCreate(Bundle savedInstanceState, int layoutResId) {
		super.onCreate(savedInstanceState);
		mFgManager = getSupportFragmentManager();
		setContentView(layoutResId);
		// Injection needs the content view already set, and initAc runs last so it can use the
		// injected views and mFgManager.
		ButterKnife.inject(this);
		initAc();
	}

	/** 初始化页面 */
	protected abstract void initAc();

	/** 在R.id.content_frame中显示pClazz的Fragment，pArgs作为其arguments */
	protected void setContentFragment(Class<? extends Fragment> pClazz, Bundle pArgs) {
		FragmentManager tManager = getSupportFragmentManager();
		// Adds only into an empty container, so a fragment restored after recreation is kept;
		// while one is shown, a call with another class does nothing.
		if (tManager.findFragmentById(R.id.content_frame) == null) {
			Fragment tFragment = Fragment.instantiate(this, pClazz.getName(), pArgs);
			tManager.beginTransaction().replace(R.id.content_frame, tFragment).commit();
		}
	}

	protected void showToast(String pMsg) {
		Toast.makeText(this, pMsg, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int pResId) {
		Toast.makeText(this, pResId, Toast.LENGTH_SHORT).show();
	}
}

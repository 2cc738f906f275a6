/*
 * Activity hosting a single fragment. A static starter puts the fragment class and its arguments
 * into one intent, and initData instantiates that class into R.id.content_frame, using the intent
 * extras as its arguments. Back presses go to a hosted BaseFragment first.
 */
package com.obteren.android.phone.share.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseActivity;
import com.obteren.android.phone.framework.BaseFragment;

/**
 * 只显示一个Fragment的页面，Fragment的类作为intent参数传入，其余参数作为Fragment的arguments
 */
public class SharedFragmentActivity extends BaseActivity {

	public static final String INTENT_FRAGMENT_NAME = "intent_fragment_name";

	public static void startFragmentActivity(Context pContext, Class<? extends BaseFragment> pClazz, Bundle pArgs) {
		newStartFragmentActivity(pContext, pClazz, pArgs);
	}

	/**
	 * 同startFragmentActivity，但接受任意support Fragment
	 */
	public static void newStartFragmentActivity(Context pContext, Class<? extends Fragment> pClazz, Bundle pArgs) {
		Intent intent = new Intent(pContext, SharedFragmentActivity.class);
		// Class is Serializable, so the class object itself travels in the extra; pArgs must not
		// use this key, or it replaces the class.
		intent.putExtra(INTENT_FRAGMENT_NAME, pClazz);
		if (pArgs != null) {
			intent.putExtras(pArgs);
		}
		pContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.content_frame);
	}

	@Override
	public void onBackPressed() {
		// 页面上的Fragment先处理返回键
		Fragment tFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// The activity handles back only when the fragment is not a BaseFragment or its
		// onBackPressed returns false.
		if (!(tFragment instanceof BaseFragment) || !((BaseFragment) tFragment).onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public void initViewProperty() {
	}

	@Override
	public void initData() {
		Class<?> tClazz = (Class<?>) getIntent().getSerializableExtra(INTENT_FRAGMENT_NAME);
		// 没有类参数时页面为空
		if (tClazz != null && getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
			// The arguments are the whole extras bundle, so they also contain the
			// INTENT_FRAGMENT_NAME entry; the empty-container check keeps a fragment restored
			// after recreation.
			Fragment tFragment = Fragment.instantiate(this, tClazz.getName(), getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, tFragment).commit();
		}
	}
}

/*
 * Loading indicator view whose layout is inflated by BsV. initV starts an animation on the
 * injected image, and showProgressBar and hideProgressBar restart or cancel that animation through
 * Util.
 */
package com.obteren.android.phone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.BsInfo;
import com.obteren.android.phone.utils.Util;

@SuppressLint("NewApi")
public class AppLoading extends BsV {

	/**
	 * Must not be private, because the generated injector assigns it directly.
	 */
	@InjectView(R.id.app_loading_pb)
	ImageView app_loading_pb;
	

	public AppLoading(Context context) {
		super(context, R.layout.app_loadingv);
	}

	/**
	 * This view has no data, so loadData and bindData do nothing.
	 */
	@Override
	public void loadData() {

	}

	@Override
	public void bindData(BsInfo po, int position) {

	}

	@Override
	public void initV() {
		// initV runs from BsV's constructor after ButterKnife injection, so the image field is
		// already set here.
		app_loading_pb.setAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.app_loading_anim));
		if (app_loading_pb != null) {
			Util.setAnimation(app_loading_pb);
		}
	}

	/**
	 * Loads the animation again on each call before starting it through Util.
	 */
	public void showProgressBar() {
		if (app_loading_pb != null) {
			app_loading_pb.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.app_loading_anim));
			Util.setAnimation(app_loading_pb);
		}
	}

	public void hideProgressBar() {
		if (app_loading_pb != null) {
			Util.cancleAnimation(app_loading_pb);
		}
	}

}

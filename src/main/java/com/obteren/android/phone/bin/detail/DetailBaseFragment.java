/*
 * Shows a movie's poster, title and info text in the detail header. The fields are bound by
 * ButterKnife from their ids. The views are filled only by the later of initData and setData,
 * which share the isInited flag, so the movie and the views are both in place first. Umeng page
 * timing runs between onResume and onPause.
 */
package com.obteren.android.phone.bin.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.umeng.analytics.MobclickAgent;

public class DetailBaseFragment extends BaseFragment {

	/**
	 * Page name sent to MobclickAgent. The start and end calls must use the same string.
	 */
	private static final String mPage = "DetailBaseFragment";

	@InjectView(R.id.detail_base_msg_txt_director)
	TextView mTxtMovieDirector;
	@InjectView(R.id.detail_base_msg_txt_actor)
	TextView mTxtMovieActor;
	@InjectView(R.id.detail_base_img)
	ImageView mImgMovie;
	@InjectView(R.id.detail_base_msg_txt_area)
	TextView mTxtMovieArea;
	@InjectView(R.id.detail_base_msg_txt_info)
	TextView mTxtMovieInfo;
	@InjectView(R.id.detail_base_msg_txt_name)
	TextView mTxtMovieName;

	private InfoMovieDetail mInfoMovieDetial;

	/**
	 * Set by whichever of initData or setData runs first. The second call sees true and fills the
	 * views.
	 */
	private boolean isInited = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.detail_base);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing starts here and is closed in onPause.
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page timing starts in onResume and ends here in onPause.
		MobclickAgent.onPageEnd(mPage);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void initViewProperty() {
	}

	@Override
	public void initData() {
		if (isInited) {
			fillView();
		}
		isInited = true;
	}

	public void setData(InfoMovieDetail tInfo) {
		mInfoMovieDetial = tInfo;
		if (isInited) {
			fillView();
		}
		isInited = true;
	}

	private void fillView() {
		// Needs mInfoMovieDetial set, which the isInited handshake ensures by then. The image
		// loads through the shared ImgLoader.
		ImgLoader.getImageLoader().displayImage(mInfoMovieDetial.imgurl, mImgMovie);
		mTxtMovieName.setText(mInfoMovieDetial.title);
		// The actor text view receives the movie's info field.
		mTxtMovieActor.setText(mInfoMovieDetial.info);
	}
}

/*
 * Shows the download screen, where two text tabs, in-progress and completed, swap a matching
 * fragment into download_fragment_root. initAc builds both fragments once, shows the in-progress
 * one and wires the tabs to onClick. onClick then swaps fragments and text colours, and switchMode
 * toggles an edit flag forwarded to whichever fragment mIndex marks as shown. Each newly shown
 * fragment receives the current flag, so edit state carries across tab switches.
 */
package com.obteren.android.phone.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.fragment.DowldCompleteFg;
import com.obteren.android.phone.fragment.DowldIngFg;
import com.obteren.android.phone.launcher.BsActivity;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.utils.LgUitls;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class DowldActivity extends BsActivity implements View.OnClickListener {

	private static final String mPage = "DownloadFragment";

	@InjectView(R.id.download_txt_downloading)
	TextView mTxtDownloading;
	@InjectView(R.id.download_txt_downloaded)
	TextView mTxtDownloaded;

	private DowldIngFg mFrgDownloading;
	/**
	 * 0 means the in-progress tab is shown, 1 the completed tab; onClick and switchMode both
	 * branch on it.
	 */
	private int mIndex;
	private DowldCompleteFg mFrgDownloadComplete;
	public boolean isModeEdit;
	private boolean isInit = false;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle, R.layout.download);
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		LgUitls.i(mPage, "DownloadFragment onResume ");
		setTitle(R.string.download_title);
		MobclickAgent.onPageStart(mPage);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.download_txt_downloading:
			// Tapping the already selected tab does nothing, so its fragment is not replaced
			// again.
			if (mIndex != 0) {
				mIndex = 0;
				mTxtDownloading.setTextColor(getResources().getColorStateList(
						R.color.white));
				mTxtDownloaded.setBackgroundDrawable(null);
				mTxtDownloaded.setTextColor(getResources().getColorStateList(
						R.color.black));
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.download_fragment_root, mFrgDownloading)
						.commit();
				// The flag is passed after the commit is only queued, so the fragment may receive
				// it before it is attached.
				mFrgDownloading.switchMode(isModeEdit);
			}
			break;
		case R.id.download_txt_downloaded:
			if (mIndex != 1) {
				mIndex = 1;
				mTxtDownloaded.setTextColor(getResources().getColorStateList(
						R.color.white));
				mTxtDownloading.setBackgroundDrawable(null);
				mTxtDownloading.setTextColor(getResources().getColorStateList(
						R.color.black));
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.download_fragment_root,
								mFrgDownloadComplete).commit();
				mFrgDownloadComplete.switchMode(isModeEdit);
			}
			break;
		}
	}

	public void switchMode() {
		// Flipped first, then sent only to the fragment now shown; the hidden one gets the flag
		// when its tab is next chosen in onClick.
		isModeEdit = !isModeEdit;
		switch (mIndex) {
		case 0:
			mFrgDownloading.switchMode(isModeEdit);
			break;

		case 1:
			mFrgDownloadComplete.switchMode(isModeEdit);
			break;
		}
	}

	@Override
	protected void initAc() {
		// Needs the injected views, so it must run after the layout is set and views are bound;
		// onClick relies on both fragments built here.
		mIndex = 0;
		isModeEdit = false;
		mTxtDownloading.setOnClickListener(this);
		mTxtDownloaded.setOnClickListener(this);
		mFrgDownloading = new DowldIngFg();
		mFrgDownloadComplete = new DowldCompleteFg();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.download_fragment_root, mFrgDownloading)
				.commit();
	}
}

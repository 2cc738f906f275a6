/*
 * A fragment that hosts up to three child fragments in a ViewPager, one per radio-button tab, and
 * switches between the tab content, an error view and a no-network page. initFg labels the buttons
 * and wires a TabPagerAdapter to the pager, its page changes and the tab indicator line; after
 * that, callers attach pages through addTab. Tapping the retry area shows the content, waits one
 * second on a new thread, then checks the network. With no network it messages the handler, which
 * shows the no-network page and a toast; otherwise it posts EventPlayView(200) on the event bus.
 */
package com.obteren.android.phone.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.TabPagerAdapter;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventPlayView;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.MyToast;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class PlayTabsFg extends BsFragment implements View.OnClickListener{
	/**
	 * Page name reported to MobclickAgent so time on this screen is tracked.
	 */
	private static final String mPage = "PlayTabsFragment";
	@InjectView(R.id.tab_rdo_2)RadioButton mRdo2;
	@InjectView(R.id.det_tab_errorview)ErrorV mErrorV;
	@InjectView(R.id.tab_rdg)RelativeLayout mTabRdg;
	@InjectView(R.id.tab_rdo_1)RadioButton mRdo1;
	@InjectView(R.id.tab_rdo_3)RadioButton mRdo3;
	@InjectView(R.id.det_tab_pager)public ViewPager mViewPager;
	public TabPagerAdapter mAdp ;
	@InjectView(R.id.no_net_page) RelativeLayout noNetPage;
	@InjectView(R.id.det_tag_item_line)ImageView detLine;
	@InjectView(R.id.again_refresh) RelativeLayout againRefresh;
	@InjectView(R.id.tab_rlt)RelativeLayout mContentLayout;
	/**
	 * Message code the retry thread sends to the handler when no network is found.
	 */
	private static final int NONETWORK = 101;
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * creates the fragment; view changes from the retry thread go through here.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case NONETWORK:
				hideView();
				MyToast.makeText(activity, "当前无网络", Toast.LENGTH_LONG);
				break;

			default:
				break;
			}
		}
		
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
		return super.onCreateView(R.layout.detail_bm_content , inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initFg() {
		mRdo1.setText(R.string.tab_item_detail_1);
		mRdo2.setText(R.string.tab_item_detail_2);
		mRdo3.setText(R.string.tab_item_detail_3);
		
		// Keeps up to three pages on each side of the current one, so all three tab pages stay
		// alive once created.
		mViewPager.setOffscreenPageLimit(3);
		mAdp = new TabPagerAdapter(getFragmentManager(), mViewPager);
		mViewPager.setAdapter(mAdp);
		// The adapter also listens for page changes so it can respond to swipes.
		mViewPager.setOnPageChangeListener(mAdp);
		mAdp.setTabLine(detLine);
		againRefresh.setOnClickListener(this);
	}
	@Override
	public void loadData() {

	}
	
	/**
	 * Positions 1, 2 and 3 pair the fragment with mRdo1, mRdo2 and mRdo3; addTab(2, f) ties f to
	 * the second button. Any other position adds nothing, but the adapter is still notified. mAdp
	 * must already be set by initFg.
	 */
	public void addTab(int pPosition, Fragment pFrg){
		switch (pPosition) {
		case 1:
			mAdp.addTab(mRdo1, pFrg);
			break;
		case 2:
			mAdp.addTab(mRdo2, pFrg);
			break;
		case 3:
			mAdp.addTab(mRdo3, pFrg);
			break;
		}
		mAdp.notifyDataSetChanged();
	}
	
	public void hideEmpty(){
		mErrorV.setVisibility(View.GONE);
		mContentLayout.setVisibility(View.VISIBLE);
	}
	
	public void showEmty(){
		mErrorV.setVisibility(View.VISIBLE);
		mContentLayout.setVisibility(View.GONE);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause, so the two calls stay paired.
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(super.activity);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(super.activity);
	}
	 
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.again_refresh:
			// The no-network page is hidden at once, before the check result is known.
			showView();
			// Re-check the network after a short delay, off the UI thread
			Thread thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// Waits 1000 ms before checking the network.
						Thread.sleep(1000);
						if (!UtilsManager.getInstance().netUtils.isNetworkAvailable()) {
							Message msg = Message.obtain();
							msg.what = NONETWORK;
							// Views can't be changed from this thread, so the result goes to the
							// handler.
							handler.sendMessage(msg);
						}else {
							EventBus.post(new EventPlayView(200));
						}
					} catch (InterruptedException e) {
						// An interrupted wait is reported to analytics and ends the check, with no
						// UI change; the stack trace is printed only when the test flag is on.
						MobclickAgent.reportError(activity, e);
						if (Globals.EXCEPTIONTEST) {
							e.printStackTrace();
						}
					}
						
				}
			});
			thread.start();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Shows the no-network page and hides the tab content; showView reverses this.
	 */
	public void hideView(){
		noNetPage.setVisibility(RelativeLayout.VISIBLE);
		mContentLayout.setVisibility(View.GONE);
	}
	
	public void showView(){
		noNetPage.setVisibility(RelativeLayout.GONE);
		if (mContentLayout.getVisibility() != RelativeLayout.VISIBLE) {
			mContentLayout.setVisibility(View.VISIBLE);
		}
	}
}

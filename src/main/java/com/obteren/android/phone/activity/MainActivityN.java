/*
 * Runs the main screen, a bottom tab bar whose selections reach tabsChanged. That method swaps one
 * of four lazily built fragments into main_container and sets the title through TitleManager, or
 * opens a separate screen for position 5. onCreate sets up the update check and the tab bar. An
 * EventMain with tag 100, arriving while registered with EventBus, switches to position 3. The
 * back key runs a two-press exit: a second press within exitTime of the first marks unfinished
 * downloads and kills the process.
 */
package com.obteren.android.phone.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.fragment.ChanleFg;
import com.obteren.android.phone.fragment.HmCacheEditFg;
import com.obteren.android.phone.fragment.HmFg;
import com.obteren.android.phone.fragment.LaunchFgActivity;
import com.obteren.android.phone.fragment.MyCenterFg;
import com.obteren.android.phone.fragment.SpclFg;
import com.obteren.android.phone.launcher.BsActivity;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventMain;
import com.obteren.android.phone.observer.TabsChangLis;
import com.obteren.android.phone.view.MainTabsBar;
import com.obteren.android.phone.view.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

@SuppressLint("NewApi")
public class MainActivityN extends BsActivity implements TabsChangLis {

	@InjectView(R.id.main_bm_tag)
	MainTabsBar mTabBar;

	private HmFg mHome;
	private ChanleFg mChanelFg;
	private SpclFg mSpclFg;
	private MyCenterFg mLoginSuccessFg;
	private TitleBar mtitleBar;
	private String mPage = MainActivityN.class.getSimpleName();
	private boolean isFirst = true;
	/**
	 * Window in milliseconds between two back presses that triggers exit; firstMils holds the time
	 * of the counted first press.
	 */
	private long exitTime = 2000;
	private long exitMils;
	private long firstMils;
	private long secondMils;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle, R.layout.acitivity_main);
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(this);
		// 设置默认更新
		UmengUpdateAgent.setDefault();
		// 启动更新检查
		UmengUpdateAgent.update(this);
		initAc();
		if (Globals.isTest) {
			// With Globals.isTest set, startup goes straight to position 2 after the tab bar has
			// been initialised.
			tabsChanged(2);
		}

	}

	@Override
	protected void initAc() {
		TitleManager.getInstance().init(this);
		initTabBar();
		TitleManager.getInstance().setTabListener(this);
	}

	private void initTitleBar() {
		mtitleBar.setTitle("剧吧");
		mtitleBar.setOnRightItemListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	private void initTabBar() {
		// Falls back to a direct lookup when the field has not been injected yet, so the listener
		// below can still be attached.
		if (mTabBar == null)
			mTabBar = (MainTabsBar) findViewById(R.id.main_bm_tag);
		mTabBar.setTabListener(this);
		TitleManager.getInstance().setTabListener(this);
		mTabBar.initTabs();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			EventBus.register(this);
		} catch (Exception e) {
			MobclickAgent.reportError(activity, e);
			if (Globals.EXCEPTIONTEST) {
				e.printStackTrace();
			}
		}
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			EventBus.unregister(this);
		} catch (Exception e) {
			MobclickAgent.reportError(activity, e);
			if (Globals.EXCEPTIONTEST) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(this);
	}

	public void onEventMainThread(EventMain event) {
		switch (event.mTag) {
		case 100:
			tabsChanged(3);
			break;
		}
	}

	@Override
	public void tabsChanged(int position) {
		// Re-initialised on each switch before a title method is called.
		TitleManager.getInstance().init(this);
		FragmentTransaction transaction = mFgManager.beginTransaction();
		switch (position) {
		case 1:
			if (mHome == null) {
				mHome = new HmFg();
			}
			// Positions 1, 3 and 4 reuse their fragment after first creation, while position 2
			// builds a new one each time.
			transaction.replace(R.id.main_container, mHome);
			TitleManager.getInstance().showMainTitle();
			break;
		case 2:
			// The channel fragment is rebuilt on every visit. The old one is removed.
			if (mChanelFg != null) {
				transaction.remove(mChanelFg);
			}
			mChanelFg = new ChanleFg();
			transaction.replace(R.id.main_container, mChanelFg);
			TitleManager.getInstance().showChannelTitle("频道");
			break;
		case 3:
			if (mSpclFg == null) {
				mSpclFg = new SpclFg();
			}

			transaction.replace(R.id.main_container, mSpclFg);
			TitleManager.getInstance().showChannelTitle("专题");
			break;
		case 4:
			if (mLoginSuccessFg == null) {
				mLoginSuccessFg = new MyCenterFg();
			}
			transaction.replace(R.id.main_container, mLoginSuccessFg);
			TitleManager.getInstance().showMysettingTitle("个人中心");
			break;
		case 5:
			// Position 5 opens another activity and leaves main_container unchanged; the empty
			// transaction is still committed below, as it is for unknown positions.
			LaunchFgActivity.startFragmentActivity(this, HmCacheEditFg.class,
					null);
			break;
		}
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays false for keys other than menu and back, leaving them unconsumed; the menu key is
		// swallowed.
		boolean returnBl = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			returnBl = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			returnBl = checkExitTime();
			break;
		}
		return returnBl;
	}

	private boolean checkExitTime() {
		boolean returnBl = false;
		// Example: a first press at 10,000 ms records firstMils and is consumed. A press at 11,500
		// gives 1,500 ≤ 2,000 and exits, while one at 12,500 gives 2,500, so it is consumed and
		// becomes the new first press.
		if (isFirst) {
			promtUser();
			returnBl = true;
		} else {
			secondMils = getCurrentTime();
			exitMils = secondMils - firstMils;
			if (exitMils <= exitTime) {
				exitApp();
			} else {
				promtUser();
				returnBl = true;
			}
		}
		return returnBl;
	}

	private void promtUser() {
		firstMils = getCurrentTime();
		isFirst = false;
	}

	private Long getCurrentTime() {
		return System.currentTimeMillis();
	}

	private void exitApp() {
		// Downloads not in state 2 are set to state -1 on a background thread, which is waited for
		// before the process is killed, so none stay marked as running after exit.
		Thread updateThread = new Thread() {
			@Override
			public void run() {
				DaoDownload dao = new DaoDownload(activity);
				List<DowldFileInfo> mData = dao.getAllDowningTask();
				for (int i = 0; i < mData.size(); i++) {
					if (mData.get(i).state != 2) {
						long pVideoId = mData.get(i).videoId;
						dao.updateState(pVideoId, -1);
					}
				}
			}
		};
		updateThread.start();
		try {
			updateThread.join();
		} catch (InterruptedException e) {
			// The interrupt flag is restored and exit goes on, so the stack is cleared and the
			// process killed even if the state updates were cut short.
			Thread.currentThread().interrupt();
		}
		// Activities registered through pushActivityToStack are cleared before the process is
		// killed.
		UtilsManager.getInstance().mUtilActivity.clearActivtyStack();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

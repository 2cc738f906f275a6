/*
 * Hosts one of several account and personal-centre fragments in the my_center_frame container,
 * chosen by an int tab code. onCreate reads the starting code from the intent extra named by TAB
 * (login by default) and shows it through checkFg. Later switches arrive as EventCommunal events
 * while the activity is registered with EventBus, between onResume and onStop. The static tag
 * holds the code last requested, and onKeyDown reads it to decide where the back key leads.
 * Fragments are created lazily, one per kind, and reused on later switches.
 */
package com.obteren.android.phone.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.fragment.MyChngPwdFg;
import com.obteren.android.phone.fragment.MyCollectFg;
import com.obteren.android.phone.fragment.MyFindPwdFg;
import com.obteren.android.phone.fragment.MyHstFg;
import com.obteren.android.phone.fragment.MyInfoFg;
import com.obteren.android.phone.fragment.MyLoginFg;
import com.obteren.android.phone.fragment.MyRcmdFg;
import com.obteren.android.phone.fragment.MyRegistFg;
import com.obteren.android.phone.launcher.BsActivity;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventCommunal;
import com.obteren.android.phone.obj.event.EventPlayView;
import com.umeng.analytics.MobclickAgent;

/**
 * 公共模块入口，登录，注册，忘记密码等。
 */
@SuppressLint("NewApi")
public class CommActivity extends BsActivity {

	/**
	 * Optional item read from the "comm" bundle; it is used only by returnPlay, which forwards it
	 * in an EventPlayView.
	 */
	private DetMvInfo mDetInfo;
	private MyLoginFg logFg;
	private MyRegistFg mRstFg;
	private MyFindPwdFg mFPwdFg;
	private MyCollectFg mClctFg;
	private MyHstFg mHstFg;
	private MyChngPwdFg mChngPwdFg;
	private MyRcmdFg mRcmdFg;
	private MyInfoFg mInfoFg;
	public static final String TAB = "commActivity_Jump_Tab";
	public static final int MYLOGINFG = 1;// 登录
	public static final int MYRGSTFG = 3;// 注册
	public static final int MYFPWDFG = 4;// 忘记密码
	public static final int MYCLECTFG = 5;// 收藏
	public static final int MYRCMDFG = 6;// 精彩推荐
	public static final int MYHSTFG = 7;// 观看历史
	public static final int MYCHNGPWDFG = 8;// 修改密码
	public static final int MYINFOFG = 10;// 个人信息
	/**
	 * Static, so the value is shared by every instance and outlives this one; it holds the last
	 * tab code set by onCreate, an event or the back key.
	 */
	public static int tag;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle, R.layout.my_center_frame);

		// The bundle can be absent; then mDetInfo stays null and returnPlay posts nothing.
		Bundle bl = this.getIntent().getBundleExtra("comm");
		if (bl != null) {
			mDetInfo = (DetMvInfo) bl.getSerializable("mDetInfo");
		}
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(this);
		tag = this.getIntent().getIntExtra(TAB, MYLOGINFG);
		checkFg();
	}

	public void onEventMainThread(EventCommunal event) {
		// Set before the switch, so an unhandled code such as MYINFOFG still updates tag while the
		// visible fragment stays unchanged.
		tag = event.mTag;
		switch (event.mTag) {
		case MYLOGINFG:
			if (logFg == null) {
				logFg = new MyLoginFg();
			}
			changedFg(logFg);
			break;
		case MYRGSTFG:

			if (mRstFg == null) {
				mRstFg = new MyRegistFg();
			}
			changedFg(mRstFg);
			break;
		case MYFPWDFG:
			if (mFPwdFg == null) {
				mFPwdFg = new MyFindPwdFg();
			}
			// Arguments are set on every visit, including on a reused instance, so the
			// find-password screen gets the data carried by the latest event.
			mFPwdFg.setArguments(event.mArguments);
			changedFg(mFPwdFg);
			break;
		case MYCLECTFG:
			if (mClctFg == null) {
				mClctFg = new MyCollectFg();
			}
			changedFg(mClctFg);
			break;
		case MYRCMDFG:
			if (mRcmdFg == null) {
				mRcmdFg = new MyRcmdFg();
			}
			changedFg(mRcmdFg);
			break;
		case MYHSTFG:
			if (mHstFg == null) {
				mHstFg = new MyHstFg();
			}
			changedFg(mHstFg);
			break;
		case MYCHNGPWDFG:
			if (mChngPwdFg == null) {
				mChngPwdFg = new MyChngPwdFg();
			}
			changedFg(mChngPwdFg);
			break;
		}
	}

	/**
	 * Only the login and info codes are accepted as start tabs; any other TAB extra commits no
	 * fragment.
	 */
	private void checkFg() {
		switch (tag) {
		case MYLOGINFG:
			if (logFg == null) {
				logFg = new MyLoginFg();
			}
			changedFg(logFg);

			break;
		case MYINFOFG:
			if (mInfoFg == null) {
				mInfoFg = new MyInfoFg();
			}
			changedFg(mInfoFg);
			break;
		}
	}

	/**
	 * replace drops whatever fragment is currently in the frame, so only one of these fragments is
	 * attached at a time.
	 */
	protected void changedFg(Fragment pFg) {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.my_center_frame, pFg);
		t.commit();
	}

	@Override
	public void initAc() {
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
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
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
	public void onDestroy() {
		super.onDestroy();
		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(this);
	}

	/**
	 * 层级关联 切换
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnBl = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			returnBl = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				// Register and find-password lead back to login, and change-password leads back to
				// info; each also resets tag so a further back press follows the right branch.
				if (tag == MYRGSTFG || tag == MYFPWDFG) {
					if (logFg == null) {
						logFg = new MyLoginFg();
					}
					changedFg(logFg);
					tag = MYLOGINFG;
					returnBl = true;
				} else if (tag == MYCHNGPWDFG) {
					if (mInfoFg == null) {
						mInfoFg = new MyInfoFg();
					}
					changedFg(mInfoFg);
					tag = MYINFOFG;
					returnBl = true;
				} else if (tag == MYINFOFG) {
					// The info screen gets the back press first; the activity consumes it whether
					// or not that fragment exists.
					if (mInfoFg != null) {
						mInfoFg.checkBack();
					}
					returnBl = true;
				} else {
					// Login and all other codes fall through to the default back handling.
					returnBl = super.onKeyDown(keyCode, event);
				}
			} else {
				// Reached only while the back key is held and repeating; it may post a play event
				// before the default handling runs.
				returnPlay();
				returnBl = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			returnBl = super.onKeyDown(keyCode, event);
		}
		return returnBl;
	}

	/*
	 * 通过视频播放进入登录，注册，找回密码，点击返回键播放
	 */
	private void returnPlay() {
		// A non-empty stored phoneNum or userId counts as logged in; if both are empty or missing,
		// nothing is posted.
		String phoneNum = UtilsManager.getInstance().spUtils
				.getString("phoneNum");
		String otherNum = UtilsManager.getInstance().spUtils
				.getString("userId");
		if ((phoneNum != null && !phoneNum.equals(""))
				|| (otherNum != null && !otherNum.equals(""))) {
			if (mDetInfo != null) {
				EventBus.post(new EventPlayView(100, mDetInfo));
			}
		}
	}

}

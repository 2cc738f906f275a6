/*
 * Plays a selected video above a tabbed detail pane and lets the user cache, share or collect it.
 * onCreate reads the movie id, type, episode index and start position from the launching intent,
 * records the orientation and passes the layout to the base class. initAc builds the PlayerView,
 * sizes it for portrait or landscape, attaches DetailTabFg and requests detail data; updateUi then
 * feeds the result to both the player and the tab fragment. Static flags such as isLandScape,
 * isOnPuase, isLogining and the collect flags carry state across lifecycle callbacks: onPause
 * saves the playback position to preferences and onRestart restores it. EventPlayView events,
 * registered for in onResume and unregistered in onStop, switch episodes, stop playback or reload
 * data.
 */
package com.obteren.android.phone.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.data.MCollectData;
import com.obteren.android.phone.data.MHistoryData;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.data.SearchData;
import com.obteren.android.phone.fragment.DetCacheFg;
import com.obteren.android.phone.fragment.DetailTabFg;
import com.obteren.android.phone.fragment.LaunchFgActivity;
import com.obteren.android.phone.fragment.SearchFg;
import com.obteren.android.phone.launcher.BsActivity;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventPlayNum;
import com.obteren.android.phone.obj.event.EventPlayView;
import com.obteren.android.phone.observer.PlayerScreenLis;
import com.obteren.android.phone.observer.ScreenObserver;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.service.ConnectionService;
import com.obteren.android.phone.tool.HomeListener;
import com.obteren.android.phone.tool.ShakeListener;
import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.utils.PlayerLibsChecker;
import com.obteren.android.phone.utils.Util;
import com.obteren.android.phone.view.MyToast;
import com.obteren.android.phone.view.PlayerView;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;

import java.util.HashMap;

/**
 *
 * 播放详情Activity
 *
 *
 */
public class PlayDetActivity extends BsActivity implements PlayerLibsChecker.InitPlayerListener, UILis, View.OnClickListener, View.OnTouchListener {

	public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;
	protected static final String TAG = "PlayDetActivity";
	public static Signature signature[];
	/**
	 * Page name used as the log tag and for analytics page start and end calls.
	 */
	private static final String mPage = PlayDetActivity.class.getSimpleName();

	/**
	 * Request-type tag that readHistory puts on the history save request.
	 */
	public static String SAVEHSDATA = "SAVEHSDATA";
	/**
	 * When set, onResume calls returnPlay to restore the episode chosen before login; returnPlay
	 * clears it again.
	 */
	public static boolean isLogining = false;
	/**
	 * Set when playback is interrupted by the Home key, screen off, the cache screen or sharing.
	 * onPause saves the position and stops timing only while this is true, and onRestart resumes
	 * playback and then clears it.
	 */
	public static boolean isOnPuase = false;

	public static boolean isLandScape = false;// false : 竖向 ；true ; 横向
	public static boolean isLock = false;

	@InjectView(R.id.detail_content) RelativeLayout mRltContent;
	@InjectView(R.id.detail_return_imageView_rl) RelativeLayout detReturnIvw;;
	@InjectView(R.id.detail_share_imageView) ImageView detShareIvw;
	@InjectView(R.id.detail_buttom) RelativeLayout mRltButtom;
	@InjectView(R.id.detail_selectCache_fragment) FrameLayout detSelectFmt;
	@InjectView(R.id.detail_base_fragment) RelativeLayout detBsFmt;
	@InjectView(R.id.title_navigation) RelativeLayout titleNavigation;
	@InjectView(R.id.detail_collect_imageView) ImageView detCollectIvw; // 收藏
	@InjectView(R.id.detail_cache_imageView) ImageView detCacheIvw; // 缓存界面
	@InjectView(R.id.detail_pager_fragment) FrameLayout detPagFmt;  // 详情框

	/**
	 * Playback position recorded on back, on event 109 and on the return icon; readHistory saves
	 * it with the history record.
	 */
	private long currentPlay;

	private SearchData mDetData;//数据请求
	private DetailTabFg mDetTabFg;//选项卡fragment
	private DetMvInfo mDetMvInfo;// 详情数据
	public static boolean isLogin = false;

	/**
	 * Static copy of the episode index being played. It is kept equal to mcurrentIndex at start,
	 * on jump type 2, on an episode switch and after login.
	 */
	public static int mRequestCurrentId;
	PlayerView mPlyV;

	private long mMovieId;
	private int mType; // 详情类型
	private int mJumptype; // 跳播类型，2表示跳到第vcounts集
	/**
	 * One-based episode index. onCreate maps a missing or zero index to 1, and updateUi writes it
	 * into the detail info only when it differs from 1.
	 */
	private int mcurrentIndex = 1;
	private int vcounts;
	private String mImgUrl;// 图片
	/**
	 * Start position from the intent. It is passed to the player once in updateUi and then reset
	 * to 0, so a later reload starts from the beginning.
	 */
	private long mcurrentPosition=0;
	/**
	 * Screen density, used to turn the 200 dp portrait player height into pixels.
	 */
	private float density;

	private ShakeListener shakeListener;

	/**
	 * Static in-flight flags for the collect and cancel-collect requests. onClick refuses the
	 * opposite action while one is pending; updateUi, onDataException and onFailed clear them.
	 */
	private static boolean isCollecting = false;
	private static boolean isCancelCollecting = false;

	private String path;
	private String history;
	private ScreenObserver mScreenObserver;
	private HomeListener mHomeWatcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 非测试及本地播放时启动连接服务
		if (!Globals.TESTPLAY && !Globals.ISLOCALITYPLAY) {
			Intent mIntent = new Intent(PlayDetActivity.this,
					ConnectionService.class);
			startService(mIntent);
		}
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(this);

		// Extras arrive in a bundle under "bundlekey"; a missing key reads as 0 or null.
		Bundle bundleExtra = getIntent().getBundleExtra("bundlekey");
		if (bundleExtra != null) {
			mMovieId = bundleExtra.getLong("id");
			mType = bundleExtra.getInt("MTYPE");
			mJumptype = bundleExtra.getInt("jumptype");
			vcounts = bundleExtra.getInt("vcounts");
			mImgUrl = bundleExtra.getString("imgUrl");

			mcurrentIndex = bundleExtra.getInt("index");
			mcurrentPosition = bundleExtra.getLong("position");
			// Index 0 means none was given, so episode 1 is played.
			if (mcurrentIndex == 0) {
				mcurrentIndex = 1;
			}
		}
		// 判断是否为本地播放
		if (Globals.ISLOCALITYPLAY) {
			Bundle bundle = getIntent().getBundleExtra("play");
			if (bundle != null) {
				// For local playback the id comes as the string "mid" in the "play" bundle; a
				// non-numeric value throws NumberFormatException.
				mMovieId = Long.parseLong(bundle.getString("mid"));
			} else {
				// 默认影片id
				mMovieId = 754;
			}

		}
		mRequestCurrentId = mcurrentIndex;
		// The current configuration sets isLandScape before layout, so initAc starts in the
		// matching mode. Any other orientation value leaves the static flag unchanged.
		Configuration cft = getResources().getConfiguration();
		if (cft.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandScape = true;
		} else if (cft.orientation == Configuration.ORIENTATION_PORTRAIT) {
			isLandScape = false;
		}
		// The extras bundle, not savedInstanceState, is handed to the base class together with the
		// layout id.
		super.onCreate(bundleExtra, R.layout.detail);


		ShareSDK.initSDK(this);
		
		//home 键监听
		mHomeWatcher = new HomeListener(this);
		mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				//home键
				isOnPuase = true;
			}

			@Override
			public void onHomeLongPressed() {

			}
		});
		// Watching stays active until onDestroy calls stopWatch.
		mHomeWatcher.startWatch();
		
		//屏幕锁屏监听
		mScreenObserver=new ScreenObserver(this);
		mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
			@Override
			public void onScreenOn() {
				//开屏
			}
			@Override
			public void onScreenOff() {
				//当屏幕关闭时，回调该函数
				System.out.println("suo.......");
				isOnPuase = true;
				// isOnPuase is already set, so this direct call to onPause pauses the video and
				// saves its position when the screen turns off.
				onPause();
			}
		});
		
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.detail_base_fragment:
			if (mPlyV != null) {
				mPlyV.showControllerV();
			}
			break;
		case R.id.detail_collect_imageView:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mDetMvInfo != null) {
					// 按下
					if (mDetMvInfo.collect == true) {
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect);

					} else {
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect_press);

					}
					Util.scaleSize(detCollectIvw);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 松开
				if (mDetMvInfo != null) {
					if (mDetMvInfo.collect == true) {
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect_press);
					} else {
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect);
					}
					Util.canScale(detCollectIvw);
				}
				break;
			}
		default:
			break;
		}
		return false;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initAc() {
		density = UtilsManager.getInstance().phoneUtils.getScreenDensity();
		initVitamioLibs();
		
		mPlyV = new PlayerView(this,mLis);
		detBsFmt.addView(mPlyV);
		detBsFmt.setOnTouchListener(this);

		// 处理横竖布局
		if (!Globals.TESTPLAY && !Globals.ISLOCALITYPLAY) {
			// Type 1 stays in portrait. Types 2 and 3 force landscape and pass the type to the
			// player so it hides parts of its controller. Test and local playback always go
			// landscape.
			switch (mType) {
			case 1:
				// 竖屏无操作
				break;
			case 2:
				// 横屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				isLandScape = true;
				mPlyV.hidePlayControllerUi(2);
				break;
			case 3:
				// 横屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				isLandScape = true;
				mPlyV.hidePlayControllerUi(3);
				break;

			default:
				break;
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			isLandScape = true;
		}

		// Landscape gives the player the whole screen and hides the bottom bar and the detail
		// pane.
		if (isLandScape) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			detBsFmt.setLayoutParams(lp);
			mRltButtom.setVisibility(View.GONE);
			detPagFmt.setVisibility(View.GONE);
			mPlyV.changedFullSreen();
		} else {
			mPlyV.changedSmartScreen();
		}

		if (mDetTabFg == null) {// 防止fragment重新加载
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			mDetTabFg = new DetailTabFg();
			transaction.replace(R.id.detail_pager_fragment, mDetTabFg);
			transaction.commit();
		}
		
		loadData();

		// 下载、分享等点击
		detCacheIvw.setOnClickListener(this);
		detReturnIvw.setOnClickListener(this);
		detShareIvw.setOnClickListener(this);
		detCollectIvw.setOnClickListener(this);
		// The collect icon gets two listeners: touch for press feedback and click for the request.
		detCollectIvw.setOnTouchListener(this);

		// 竖屏开启摇一摇
		if (!Globals.TESTPLAY && !Globals.ISLOCALITYPLAY) {
			if (mType == 1) {
				startShakListener();
			}
		}

	}

	/**
	 * 摇一摇
	 */
	private void startShakListener() {
		// While isLock is false, a shake hands orientation back to the sensor. Once isLock is set,
		// the next shake stops the listener, and event 101 starts a new one.
		shakeListener = new ShakeListener(this);
		shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				if (PlayDetActivity.isLock) {
					shakeListener.stop();

				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			}
		});

	}

	/*
	 * 初始化Vitamio库
	 */
	private void initVitamioLibs() {
		// This activity is passed as the InitPlayerListener; initFailed shows a toast and closes
		// the screen.
		PlayerLibsChecker playerCheck = new PlayerLibsChecker(this);
		playerCheck.startCheck();
		if (!LibsChecker.checkVitamioLibs(this)) {
		}
	}

	/**
	 * 初始化界面数据
	 */
	protected void loadData() {
		// With no network, no request is made and the screen stays empty until event 200 calls
		// loadData again.
		if (UtilsManager.getInstance().netUtils.isNetworkAvailable()) {
			// The screen size is stored globally here; onConfigurationChanged swaps width and
			// height to keep them matching the orientation.
			Globals.currentSCRNW = UtilsManager.getInstance().phoneUtils.getScreenWidth();
			Globals.currentSCRNH = UtilsManager.getInstance().phoneUtils.getScreenHeight();
			mDetData = new SearchData(this);
			ComDataType pDtType = new ComDataType();
			pDtType.pReqQueType = SearchFg.DETAILDATA;
			mDetData.initDetailData(pDtType, mMovieId);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Back records the player position first, so readHistory in onDestroy saves where viewing
		// stopped.
		case R.id.detail_return_imageView_rl:
			if (mPlyV != null) {
				currentPlay = mPlyV.getmVv().getCurrentPosition();
			}
			onBackPressed();
			break;
		case R.id.detail_cache_imageView:
			if (mDetMvInfo != null) {
				// Opening the cache screen counts as an interruption, so the position is saved on
				// pause. The detail info is handed over serialized, with episode index 0.
				isOnPuase = true;
				Bundle bundle = new Bundle();
				bundle.putSerializable("mDetMvInfo", mDetMvInfo);
				bundle.putString("pPlayerV", null);
				bundle.putInt("pCurrentIndex", 0);
				bundle.putString("mImgUrl", mImgUrl);
				UtilsManager.getInstance().spUtils.putBoolean("isShow", true);
				LaunchFgActivity.startFragmentActivity(PlayDetActivity.this,
						DetCacheFg.class, bundle);
				TitleManager.getInstance().init(PlayDetActivity.this);
				TitleManager.getInstance().showCacheTitle("选择离线剧集");
			} else {
				showToast(R.string.playdet_recommend_click);
			}

			break;
		case R.id.detail_share_imageView:// 分享
			if (mDetMvInfo != null) {
				share();
			} else {
				showToast(R.string.playdet_recommend_click);
			}

			break;
		case R.id.detail_collect_imageView:// 收藏
			// Collect toggles according to the current state, but one request is refused while the
			// opposite one is pending. For example, with collect false and a cancel still in
			// flight, a new collect only shows a toast.
			if (MyLoginData.isLogin()) {
				if (mDetMvInfo != null) {
					MCollectData delDt = new MCollectData(this);
					if (mDetMvInfo.collect == true) {
						if(isCollecting){
							showToast(R.string.playdet_collecting);
						}else{
							isCancelCollecting = true;
							delDt.deleteClctData(mMovieId);
						}
					} else {
						if(isCancelCollecting){
							showToast(R.string.playdet_cancel_collecting);
						}else{
							isCollecting = true;
							delDt.collectData(mMovieId);
						}
					}
				} else {
					showToast(R.string.playdet_recommend_click);
				}
			} else {
				showToast("请登录");
			}

			break;
		case R.id.title_main_left:// 返回
			// Restores the normal layout by hiding the navigation title and selection pane and
			// showing content and the bottom bar.
			titleNavigation.setVisibility(View.GONE);
			detSelectFmt.setVisibility(View.GONE);
			mRltContent.setVisibility(View.VISIBLE);
			mRltButtom.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void updateUi(Object pInfo) {
		// One callback carries two kinds of reply, told apart by type: DetMvInfo for detail data
		// and MyRcomdReturn for collect and cancel results.
		if (pInfo != null) {
			if (pInfo instanceof DetMvInfo) {
				mDetMvInfo = (DetMvInfo) pInfo;
				if (mDetMvInfo != null && mDetMvInfo.success) {
					LgUitls.i(mPage, "播放信息获取到");
					// An index from the intent other than 1 replaces the default episode.
					if (mcurrentIndex != 1) {
						mDetMvInfo.setCurrentIndex(mcurrentIndex);
					}
					if (mDetMvInfo.collect == true) {
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect_press);
					} else {
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect);
					}
					detCacheIvw.setVisibility(View.VISIBLE);
					detCollectIvw.setVisibility(View.VISIBLE);
					detShareIvw.setVisibility(View.VISIBLE);

					// Jump type 2 plays episode vcounts. For example, vcounts 12 sets the info,
					// the static id and the local index to 12, replacing the intent index.
					if (mJumptype == 2) {
						mDetMvInfo.setCurrentIndex(vcounts);
						mRequestCurrentId = vcounts;
						mcurrentIndex = vcounts;

					} 
					
					mPlyV.setData(mDetMvInfo, mImgUrl,mcurrentPosition);
					mcurrentPosition = 0;

					mDetTabFg.setData(mDetMvInfo, null, mcurrentIndex, mImgUrl);
				} else {
					showToast("详情基本信息获取失败");
				}
			} else if (pInfo instanceof MyRcomdReturn) {
				MyRcomdReturn mRtnCollect = (MyRcomdReturn) pInfo;
				// The add reply uses codes 101 (not logged in), 200 (saved) and 505 (failed). Any
				// other code leaves the icon as it is, and isCollecting is cleared in every case.
				if (mRtnCollect.getType().equals(MCollectData.ADDATA)) {
					switch (mRtnCollect.code) {
					case 101:// 未登录
						showToast("请登录");
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect);
						break;
					case 200:// 收藏成功
						showToast("收藏成功");
						mDetMvInfo.collect = true;
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect_press);;
						break;
					case 505:// 收藏失败
						showToast("收藏失败");
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect);
						break;
					default:
						break;
					}
					// 收藏请求结束
					isCollecting = false;

				} else if (mRtnCollect.getType().equals(
						MCollectData.DELCLCTDATA)) {
					// A cancel reply that is neither success nor failed changes nothing but the
					// in-flight flag.
					if (mRtnCollect.success) {
						showToast("已取消收藏");
						mDetMvInfo.collect = false;
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect);
					} else if (mRtnCollect.failed) {
						showToast("取消失败");
						detCollectIvw
								.setImageResource(R.drawable.det_btm_collect_press);
					}
					// 取消收藏请求结束
					isCancelCollecting = false;

				}

			}
		}

	}

	@Override
	public void onDataException(String dataException) {
		// Both failure callbacks clear the in-flight collect flags so the icon works again. This
		// one shows the fragment's empty view, while onFailed hides it and shows a toast.
		isCollecting = false;
		isCancelCollecting = false;
		mDetTabFg.showEmty();
	}

	@Override
	public void onFailed(Throwable t, int errorNo, String strMsg) {
		// 请求失败，结束收藏/取消收藏状态
		isCollecting = false;
		isCancelCollecting = false;
		showToast(R.string.loading_data_faild);
		mDetTabFg.hideEmpty();
	}

	@Override
	public void onLoading(long count, long current) {

	}

	@Override
	public void initSuccess() {
	}

	@Override
	public void initFailed() {
		showToast(R.string.init_vitamio_failed);
		finish();
	}
	/**
	 * Player callbacks for switching between the small layout and the full-screen layout.
	 */
	PlayerScreenLis mLis=new PlayerScreenLis() {
		
		@Override
		public void showSmartSreen() {
			showSmartScreen();
		}
		
		@Override
		public void showFullSreen() {
			showFullScreen();
		}
	};
	private void showSmartScreen() {
		// Sets a 200 dp player (400 px at density 2), shows the detail pane and bottom bar, and
		// requests portrait. It calls onConfigurationChanged at once so the player and the globals
		// update without waiting for the rotation. That call re-enters here only while the stored
		// width still exceeds the height, and its swap comes first, so re-entry stops after one
		// round.
		if (detPagFmt != null && detBsFmt != null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (200 * density));
			detBsFmt.setLayoutParams(lp);
			detPagFmt.setVisibility(View.VISIBLE);
			mRltButtom.setVisibility(View.VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			Configuration cf = new Configuration();
			cf.orientation = Configuration.ORIENTATION_PORTRAIT;
			onConfigurationChanged(cf);
		}
	}

	private void showFullScreen() {
		// Mirror of showSmartScreen for landscape: it hides the panes, fills the screen and
		// re-enters through onConfigurationChanged at most once.
		if (detPagFmt != null && detBsFmt != null) {
			mRltButtom.setVisibility(View.GONE);
			detPagFmt.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			detBsFmt.setLayoutParams(lp);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			Configuration cf = new Configuration();
			cf.orientation = Configuration.ORIENTATION_LANDSCAPE;
			onConfigurationChanged(cf);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The globals keep width and height matching the orientation. Entering portrait with width
		// 1920 and height 1080 swaps them to 1080 by 1920 and applies the small layout. When they
		// already match, only the player mode and isLandScape change.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			if (Globals.currentSCRNW > Globals.currentSCRNH) {
				int chagSCRNW = Globals.currentSCRNH;
				int chagSCRNH = Globals.currentSCRNW;
				Globals.currentSCRNW = chagSCRNW;
				Globals.currentSCRNH = chagSCRNH;
				showSmartScreen();
			}
			if (mPlyV != null) {
				mPlyV.changedSmartScreen();
			}
			isLandScape = false;
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			if (Globals.currentSCRNH > Globals.currentSCRNW) {
				int chagSCRNW = Globals.currentSCRNH;
				int chagSCRNH = Globals.currentSCRNW;
				Globals.currentSCRNW = chagSCRNW;
				Globals.currentSCRNH = chagSCRNH;
				showFullScreen();
			}
			if (mPlyV != null) {
				mPlyV.changedFullSreen();
			}
			isLandScape = true;
			break;

		default:
			break;
		}

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Tags: 100 switches the episode, 101 restarts the shake listener, 102 stops playback, 105
	 * hides the views, 109 stores the position and 200 reloads and shows everything.
	 */
	public void onEventMainThread(EventPlayView pData) {
		switch (pData.mTag) {
		case 100:// 切换剧集并重新播放
			// Shows the error view, then stops the old stream before loading the new episode from
			// position 0. The episode list's highlight moves only if that fragment exists.
			mPlyV.showErrorView();
			mDetMvInfo = pData.data;
			mPlyV.getmVv().stopPlayback();
			mRequestCurrentId = mDetMvInfo.currentIndex;
			mPlyV.setData(mDetMvInfo, mImgUrl,0);
			if (mDetTabFg.mEpdFg != null) {
				mDetTabFg.mEpdFg.setmCurrentIndex(mDetMvInfo.currentIndex);
			}
			break;
		case 101:
			startShakListener();
			break;
		case 102:// 停止播放
			mPlyV.getmVv().stopPlayback();
			break;
		case 105:
			mPlyV.hideView();
			// The tab fragment is hidden only while no detail data has loaded.
			if (mDetMvInfo == null) {
				mDetTabFg.hideView();
			}
			break;
		case 109:// 记录播放进度
			currentPlay = pData.mPlay;
			break;
		case 200:
			loadData();
			mPlyV.showView();
			mDetTabFg.showView();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// 为EventBus的发送做准备
		try {
			// A failed registration is reported to analytics rather than thrown.
			EventBus.register(this);
		} catch (Exception e) {
			MobclickAgent.reportError(activity, e);
			if (Globals.EXCEPTIONTEST) {
				e.printStackTrace();
			}
		}
		// After returning from login, the chosen episode is restored before the activity resumes.
		if (isLogining) {
			returnPlay();
		}
		super.onResume();
		LgUitls.i(mPage, "onResume()");
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onRestart() {
		LgUitls.i(mPage, "onRestart()");
		// Resumes only after an interruption flagged by isOnPuase, then seeks to the position
		// saved by onPause. A null position means the video was not playing at pause time, so no
		// seek happens.
		if (isOnPuase && mPlyV != null && mPlyV.getmVv() != null) {

			mPlyV.getPlayerController().changePlay();
			mPlyV.getmVv().start();

			String mCurrentPosition = UtilsManager.getInstance().spUtils.getString(
					"mcurrentPosition", null);
			if (mCurrentPosition != null) {
				mPlyV.getmVv().seekTo(Integer.parseInt(mCurrentPosition));
			}
			if (mPlyV.getPlayerController() != null) {
				mPlyV.getPlayerController().startTiming();
			}
		}
		isOnPuase = false;
		super.onRestart();
	}

	@Override
	public void onPause() {
		// Only interruptions flagged by isOnPuase save state. A playing video is paused and its
		// position stored as a string; otherwise the stored value is cleared so onRestart will not
		// seek.
		if (isOnPuase && mPlyV != null) {
			if (mPlyV.getmVv() != null && mPlyV.getmVv().isPlaying()) {
				mPlyV.getmVv().pause();
				// 记录当前播放位置
				long currentPosition = mPlyV.getmVv().getCurrentPosition();
				UtilsManager.getInstance().spUtils.putString("mcurrentPosition", currentPosition
						+ "");
			} else {
				UtilsManager.getInstance().spUtils.putString("mcurrentPosition", null);
			}
			if (mPlyV.getPlayerController() != null) {
				mPlyV.getPlayerController().stopTiming();
			}
		}

		LgUitls.i(mPage, "onPause()");
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onStop() {
		try {
			// Unregistering here ends event delivery until the next onResume registers again.
			EventBus.unregister(this);
		} catch (Exception e) {
			MobclickAgent.reportError(activity, e);
			if (Globals.EXCEPTIONTEST) {
				e.printStackTrace();
			}
		}
		super.onStop();
		LgUitls.i(mPage, "onStop()");
	}

	private void isLandSp() {
		isLandScape = false;
	}

	@Override
	public void onDestroy() {
		// 记录播放历史
		if (mDetMvInfo != null) {
			readHistory();
		}
		if (mPlyV != null) {
			mPlyV.getmVv().stopPlayback();
		}
		System.out.println("onDestroy :");

		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(this);

		if (shakeListener != null) {
			shakeListener.stop();
		}
		isLandSp();
		ShareSDK.stopSDK(this);
		// 关闭服务
		Intent mIntent = new Intent(PlayDetActivity.this, ConnectionService.class);
		stopService(mIntent);
		// Clears local-play mode so the next launch plays online unless the flag is set again.
		Globals.ISLOCALITYPLAY = false;
		mHomeWatcher.stopWatch();
		mScreenObserver.stopScreenStateUpdate();
		super.onDestroy();
	}

	private void share() {
		// Sets the global pause flag before the share screen opens. The text embeds the title and
		// image URL from the detail info, so mDetMvInfo must be non-null, which onClick checks.
		Globals.ISONPAUSE=true;
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(true);

		// 标题及其链接
		oks.setTitle(getString(R.string.app_name));
		oks.setTitleUrl("http://app.video-share.example/");

		// 网站名称及地址
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://app.video-share.example/");

		// 分享文本
		oks.setText("我正在看#《" + mDetMvInfo.title
				+ "》#强烈推荐哦！海量高清国剧资源，直接观看无广告骚扰，尽在【"
				+ getString(R.string.app_name) + "】全新版本，下载猛戳http://app.video-share.example/");
		oks.setImageUrl(mDetMvInfo.imgurl);
		oks.setUrl("http://app.video-share.example");
		oks.setCallback(shareLs);

		oks.show(this);
	}

	private final int SHARE_ERROR=1;//分享失败
	private final int SHARE_COMPLETE=2;//分享成功
	private final int SHARE_CANCEL=3;//分享取消

	/**
	 * The share callbacks post their result here, so each toast is shown from this Handler on the
	 * looper of the thread that built the activity.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SHARE_ERROR:
				showToast("分享失败");
				break;
			case SHARE_COMPLETE:
				showToast("分享成功");
				break;
			case SHARE_CANCEL:
				showToast("取消分享");//取消分享;
				break;
			}
		};
	};
	PlatformActionListener shareLs=new PlatformActionListener() {

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			//分享失败
			Message msg=new Message();
			msg.what=SHARE_ERROR;
			handler.sendMessage(msg);


		}

		@Override
		public void onComplete(Platform arg0, int arg1,
							   HashMap<String, Object> arg2) {
			//分享成功
			Message msg=new Message();
			msg.what=SHARE_COMPLETE;
			handler.sendMessage(msg);
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			//取消分享
			Message msg=new Message();
			msg.what=SHARE_CANCEL;
			handler.sendMessage(msg);

		}
	};


	/**
	 * 历史记录
	 */
	public void readHistory() {

		// An empty or null image URL becomes a single space before it is joined into the history
		// string.
		if (mImgUrl == null || mImgUrl.equals("")) {
			mImgUrl = " ";
		}

		// 名称
		String title = mDetMvInfo.title;
		// 集数
		int mCurrentIndex = mDetMvInfo.currentIndex;
		long mid = mDetMvInfo.mid;
		// A record is saved only for a nonzero id. For example, episode 3 watched to 65000 ms
		// sends id, 3, the current time and 65000, and appends "title3,url,time,id,3,65000;" to
		// history.
		if (mid != 0) {
			// 时间
			long time = System.currentTimeMillis();
			UtilsManager.getInstance().spUtils.getString("phoneNum");
			UtilsManager.getInstance().spUtils.getString("userId");
			UtilsManager.getInstance().phoneUtils.getLocalMacAddress();
			MHistoryData mHistoryD = new MHistoryData(this);
			ComDataType pDtType = new ComDataType();
			pDtType.pReqQueType = SAVEHSDATA;
			mHistoryD.saveMHSData(pDtType, mid, mCurrentIndex, time,
					currentPlay);
			history += title + mCurrentIndex + "," + mImgUrl + "," + time + ","
					+ mid + "," + mCurrentIndex + "," + currentPlay + ";";
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = true;
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		/** 获取当前音量 **/
		mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		/** 获取最大音量 **/
		mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// Volume keys step the controller's volume by +1 or -1 from the player's current volume,
		// then still fall through to default handling. Menu is swallowed, and back records the
		// position before leaving.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (mPlyV.getPlayerController() != null) {
				int crenVol = mPlyV.getCrenVol();
				mPlyV.getPlayerController().updateSound(1f, crenVol);

			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (mPlyV.getPlayerController() != null) {
				int crenVol = mPlyV.getCrenVol();
				mPlyV.getPlayerController().updateSound(-1f, crenVol);

			}
			break;
		case KeyEvent.KEYCODE_MENU:
			return handle;
		case KeyEvent.KEYCODE_BACK:
			if (mPlyV != null) {
				currentPlay = mPlyV.getmVv().getCurrentPosition();
			}
			onBackPressed();
			return handle;
		default:
			break;
		}
		handle = super.onKeyDown(keyCode, event);
		return handle;
	}

	/**
	 * 登录返回后恢复播放
	 */
	private void returnPlay() {
		// A saved phone number or user id counts as logged in. The episode stored under
		// "mCurrentPlayNum" is then reloaded from position 0 and announced with event 103.
		// Otherwise a toast limits viewing to the first two episodes, and the episode list keeps
		// the current index.
		String phoneNum = UtilsManager.getInstance().spUtils.getString("phoneNum");
		String otherNum = UtilsManager.getInstance().spUtils.getString("userId");
		if ((phoneNum != null && !phoneNum.equals("") || (otherNum != null && !otherNum
				.equals("")))) {
			String mCurrentPlayNum = UtilsManager.getInstance().spUtils.getString(
					"mCurrentPlayNum", null);
			if (mCurrentPlayNum != null && mDetMvInfo != null) {
				int mCurrent = Integer.parseInt(mCurrentPlayNum);
				mDetMvInfo.setCurrentIndex(mCurrent);
				mcurrentIndex = mCurrent;
				mRequestCurrentId = mCurrent;
				if(mPlyV.getmVv()!=null){
					mPlyV.getmVv().stopPlayback();
				}
				mPlyV.setData(mDetMvInfo, mImgUrl,0);
				EventBus.post(new EventPlayNum(103, mcurrentIndex));
			}

		} else {
			MyToast.makeText(this, "你未登陆只能观看前两集", Toast.LENGTH_LONG);
			mDetTabFg.getmEpdFg().setmCurrentIndex(mcurrentIndex);
		}
		isLogining = false;
	}
}

/*
 * Drives an attached Vitamio VideoView from an overlay that holds a half-screen and a full-screen
 * control bar, a settings dialog, a volume popup and an episode grid used both to pick episodes
 * and to queue downloads. The usual order is attachVideoView, then setData: setData fills the
 * title and, for online playback, calls changedDefit, whose worker thread fetches a play URL and
 * posts STARTPLAY. One Handler carries the timed messages (hide, progress tick, toasts,
 * STARTPLAY), and hideRunnable and progressRunnable are posted on it. clearResource nulls that
 * handler, after which sendToHandler drops late worker results. Settings persist in shared
 * preferences under isJump, isContinuation, defitType and PLAYEVIEWSIZE.
 */
package com.obteren.android.phone.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.activity.CommActivity;
import com.obteren.android.phone.activity.PlayDetActivity;
import com.obteren.android.phone.data.MHistoryData;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.data.SearchData;
import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.manager.DownloadManager;
import com.obteren.android.phone.manager.UidManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.DetLisEpisodeInfo;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventPlayView;
import com.lp.player.core.MediaControllerBase.MediaPlayerControlListener;
import com.obteren.android.phone.observer.PlayerScreenLis;
import com.obteren.android.phone.tool.ToastUtils;
import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.utils.StringUtils;
import com.obteren.android.phone.utils.UtilNet;
import com.obteren.android.phone.utils.UtilStatistics;
import com.obteren.tv.coporate.Agent;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器控制器View
 */
@SuppressLint({ "NewApi", "UseValueOf" })
public class PlayerController extends RelativeLayout implements
AdapterView.OnItemClickListener {

	// Message codes for handler. HIDE_CONTROLER closes the popups through hideController and
	// leaves the overlay visible. handleMessage matches the progress tick and the pause code by
	// their literal values 0x00 and 0x03.
	private static final int HIDE_CONTROLER = 0x01;
	private static final int PROGRESS_CHANGED = 0x00;
	private static final int PAUSE = 0x03;

	// Posted from the STARTPLAY case when no URI was obtained, and shown as the load_url_failed
	// toast.
	private static final int GETPLAYURLFAILED = 0x190;

	private MediaPlayerControlListener mPlayer;

	/**
	 * 控制器自动隐藏的延时。
	 */
	private static final int TIME = 6868;

	/**
	 * 进度条更新的状态。<br>
	 * timingState=0，暂时停止更新进度条状态；<br>
	 * timingState=1，开启更新进度条状态；<br>
	 * timingState=2，暂停更新进度条状态；
	 */
	public int timingState = 0;

	/** 进度条更新的状态--暂时停止 */
	public static final int endTiming = 0;
	/** 进度条更新的状态--开启更新 */
	public static final int canTiming = 1;
	/** 进度条更新的状态--暂停更新 */
	public static final int pauseTiming = 2;
	/** 历史播放数据存储的请求类型 */
	public static String SAVEHSDATA = "SAVEHSDATA";

	// Minimum gap in milliseconds between accepted presses of the play buttons and long presses of
	// the voice button. For example, a second press 500 ms after an accepted one is ignored.
	private static long CLICK_INTERVAL = 800;
	private PlayerScreenLis mLis;
	private String mTag = PlayerController.class.getSimpleName();
	private Context mContext;
	// Supplied by attachVideoView. Most methods dereference it without a null check, so
	// attachVideoView has to run before playback, seek or click handling.
	private VideoView mVv;
	private View mRootView;
	// mSeekBar belongs to the half-screen bar and mSeekBar1 to the full-screen bar. Both are kept
	// at the same progress, in milliseconds, because play() sets their max to the duration.
	private android.widget.SeekBar mSeekBar;
	private android.widget.SeekBar mSeekBar1;
	// mTime and mTimeLarge show "/duration", and mHasplayed and mHasplayed1 show the elapsed time.
	// updateVideoProgress and updateSeekBar fill all four.
	private TextView mTime;
	private TextView mTimeLarge;
	private TextView mHasplayed;
	private TextView mHasplayed1;

	private ImageView mLock;

	private RelativeLayout mBack;
	private TextView mTitle;
	private TextView mTitleLarge;
	private ImageView mNext;
	private ImageView mPre;
	private ImageView mPlay;
	private ImageView mVideoPlay;
	private ImageView mNormal;
	private ImageView mChain;
	private RelativeLayout mSet;
	private TextView mStandard;
	private TextView mHdv;
	private TextView mHcs;
	private TextView mFullscreen;
	private TextView mHundred;
	private TextView mSeventyfive;
	private TextView mHalf;
	private RelativeLayout mLargeWindow;
	// Set by setData. currentIndex and vcounts count episodes from 1, while videos is indexed from
	// 0, so episode n maps to videos[n - 1].
	DetMvInfo mMvInfo;

	private ImageView mVoice;
	private RelativeLayout mSmallWindow;
	private ImageView mSelections;
	private RelativeLayout selections_rl;
	private ImageView mCathe;
	private RelativeLayout cache_rl;
	private ImageView mLongCache;
	private ImageView mLongSelections;
	private GridView mGrd;
	private View mLagerView;
	private View mSmallView;
	private RelativeLayout mProgressRl;
	private ProgressBar mPBar;
	private DaoDownload mDao;

	private RelativeLayout rlLong;
	private RelativeLayout rlShort;
	private Activity activity;

	private GestureDetector mGestureDetector;

	private SoundView mSoundView;

	private MyAdapter adapter;

	private RelativeLayout cache_short_rl;
	private RelativeLayout selections_short_rl;
	private ImageView itemIv;
	private TextView itemTv;
	private RelativeLayout itemRl;
	private int currentId;

	private boolean isInitData = true;

	// Declared with the unqualified SeekBar type, which resolves to this package's own class
	// rather than android.widget.SeekBar. updateSound and setSoundVol write inverted progress to
	// it.
	public SeekBar palyer_sound_seekbar;

	private boolean isDownload = false;
	private boolean isSelect = false;
	// Mode of the episode grid. isSelectionShow true means episode picking, and isCacheShow true
	// means download marking. onItemClick and MyAdapter.getView branch on isSelectionShow alone,
	// so any state other than selection behaves as cache mode.
	private boolean isSelectionShow = false;
	private boolean isDownloadShow = false;
	private boolean isCacheShow = false;

	private DetMvInfo mdetMvInfo;
	private DetMvInfo mDetMvInfo;
	private SearchData mDetData;

	// Lock toggle state, flipped by the lock button together with PlayDetActivity.isLock.
	private boolean result = false;

	private ImageView definition_line;

	private long currntTime;
	private long currentPlay;
	private String mUri;
	// Last playback position recorded by updateVideoProgress. startTiming resets it to 0.
	private long currentPoint = 0;
	protected static final int VIDEO_LAYOUT_ORIGIN = 0;
	private boolean isPause = false;

	protected volatile boolean mVideoSeekTouch = false;
	protected volatile boolean mScreenLock = false;

	private static final int SCREEN_DEFAULT = 1;
	private static final int STARTPLAY = 200;
	private static final int SCALETYPE50 = 1001;
	private static final int SCALETYPE75 = 1002;
	private static final int SCALETYPE100 = 1003;
	private static final int SCALETYPEALL = 1004;

	// Layout index passed to VideoView.setVideoLayout. It starts from the stored size through
	// toLayoutScale and is changed by the size buttons.
	private int scale = 1;
	// One of the SCALETYPE codes, persisted under PLAYEVIEWSIZE by setSaveSize.
	private int scaleType = SCALETYPE100;
	// Definition code sent to Agent.getVideoURL: "sd", "hi" or "su". It defaults to "hi" through
	// getSaveDefit and is forced to "su" in special play.
	private String defitType;
	private boolean keyUpOrDown = false;
	// Set only by hideControllerUi. When true, lock, previous/next and definition switching are
	// off, back leaves the activity, and STARTPLAY does not restore the screen layout.
	private boolean isSpecialPlay = false;
	// When true, the 0x00 progress tick draws the buffered share as secondary progress. Otherwise
	// it clears the secondary progress.
	private boolean isOnline = false;
	// isPaused drives the play/pause button icons and their toggle. The separate isPause is set by
	// stop(), by seek-bar touches and by the 0x03 message.
	private boolean isPaused = false;
	private boolean isSoundShow = false;
	private PopupWindow mSoundWindow = null;
	// Mute toggle flipped by a long press on the voice button. While it is set, updateVolume
	// writes 0 to the stream but still records the requested index, so unmuting restores the
	// earlier level.
	private boolean isSilent = false;
	private boolean isContinuation;
	private int currentVolume = 0;
	private AudioManager mAudioManager;
	private int current = 0;
	private boolean isJump = false;

	// Episode numbers, counted from 1, that have download tasks. It is loaded from dao.getAllTask
	// for the video and extended by cache-mode taps, and MyAdapter shows a marker for each entry.
	private List<Integer> downList = new ArrayList<Integer>();
	private WebImage mWebImage;
	private String mImgUrl;
	private AlertDialog dialog;
	// Episode number, counted from 1, used when building download tasks and in the URL request
	// log.
	private int mCurrentIndex = 1;
	// Set by a definition switch so that the next play() seeks to cutTime instead of applying the
	// intro skip and resume position. play() clears it again.
	private boolean cutDefinition = false;
	private RelativeLayout player_selections_and_cathe;
	// Episode number, counted from 1, that is selected now. changedDefit copies it into oldId just
	// before requesting the URL.
	int mCurrentId;
	// Resume position in milliseconds passed to setData. play() consumes it once and then sets it
	// back to 0.
	private long mPosition;
	private DaoDownload dao;
	private long cutTime = 0;
	// Episode the most recent URL request was made for. STARTPLAY sets mUri on the view only while
	// this equals PlayDetActivity.mRequestCurrentId, so a result for any other episode is not
	// played.
	private int oldId=1;
	private RelativeLayout definition_rl;

	// SurfaceHolder whose setters do nothing. Its lockCanvas, getSurfaceFrame and getSurface
	// return null, and isCreating returns false.
	private SurfaceHolder surHld = new SurfaceHolder() {

		@Override
		public void unlockCanvasAndPost(Canvas arg0) {
		}

		@Override
		public void setType(int arg0) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setKeepScreenOn(boolean arg0) {
		}

		@Override
		public void setFormat(int arg0) {
		}

		@Override
		public void setFixedSize(int arg0, int arg1) {
		}

		@Override
		public void removeCallback(SurfaceHolder.Callback arg0) {
		}

		@Override
		public Canvas lockCanvas(Rect arg0) {
			return null;
		}

		@Override
		public Canvas lockCanvas() {
			return null;
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public Rect getSurfaceFrame() {
			return null;
		}

		@Override
		public Surface getSurface() {
			return null;
		}

		@Override
		public void addCallback(SurfaceHolder.Callback arg0) {
		}
	};

	/**
	 * 半屏显示
	 */

	public void smartSreen() {
		// Switches to the half-screen bar and records portrait in PlayDetActivity.isLandScape,
		// which the STARTPLAY case reads later to restore this layout. The small play button is
		// then set to match isPaused.
		mLagerView.setVisibility(View.GONE);
		mSmallView.setVisibility(View.VISIBLE);
		PlayDetActivity.isLandScape = false;
		if (isPaused) {
			mVideoPlay.setBackgroundResource(R.drawable.player_pause_h);
		} else {
			mVideoPlay.setBackgroundResource(R.drawable.player_play_h);
		}
	}

	/**
	 * 全屏显示
	 */

	public void fullSreen() {
		// Mirror of smartSreen for the full-screen bar. It records landscape and sets the large
		// play icon from isPaused.
		mSmallView.setVisibility(View.GONE);
		mLagerView.setVisibility(View.VISIBLE);
		PlayDetActivity.isLandScape = true;
		if (isPaused) {
			mPlay.setImageResource(R.drawable.player_pause);
		} else {
			mPlay.setImageResource(R.drawable.player_play);
		}

	}

	/**
	 * 播放最新视频
	 */
	public void play() {
		// Acts only when a view and an activity are attached and the video is not already playing.
		// A duration of 0 is taken as nothing loaded, so the URL is requested again through
		// changedDefit. Otherwise the later seekTo wins: with skip_before 90 and mPosition 300000
		// the video seeks to 90000 and then to 300000. After a definition switch it seeks only to
		// cutTime.
		if (mVv != null) {
			if (activity != null && !mVv.isPlaying()) {
				long durTime = mVv.getDuration();
				if (durTime != 0) {

					// Both bars take the duration in milliseconds as max, which keeps bar progress
					// in the same unit as getCurrentPosition and seekTo.
					mSeekBar.setMax((int) durTime);
					mSeekBar1.setMax((int) durTime);
					if (mVv!=null) {
						mVv.setBufferSize((int)durTime);
					}
					isJump = UtilsManager.getInstance().spUtils.getBoolean("isJump",
							false);
					if (!cutDefinition) {
						if (isJump && mMvInfo != null) {
							mVv.seekTo(mMvInfo.skip_before * 1000L);
						}
						if (mPosition != 0) {
							mVv.seekTo(mPosition);
						}

					} else {
						mVv.seekTo(cutTime);
						cutDefinition = false;
					}
					mVv.start();

					// Clearing the resume position keeps later play() calls, for example after a
					// pause, from jumping back to it.
					mPosition =  0;
				}else {
					changedDefit();
				}

			}
		}
	}

	/**
	 * 暂停当前的播放
	 */
	public void stop() {
		// Pauses only when playing. It sets isPause but not isPaused, so the play/pause icons keep
		// their current state.
		if (mVv.isPlaying()) {
			mVv.pause();
			isPause = true;
		}
	}

	/**
	 * 暂停后恢复播放时，把暂停标记和播放按钮改回播放状态
	 */
	public void changePlay() {
		// Resets both pause flags and both play icons together, so the half-screen and full-screen
		// bars agree after playback resumes.
		isPause = false;
		isPaused = false;
		mPlay.setImageResource(R.drawable.player_play);
		mVideoPlay.setBackgroundResource(R.drawable.player_play_h);
	}

	public void setPlayBtnBg(int resId) {

	}

	public void setCurrentBufferSpeed(int speed) {}

	/**
	 * 显示控制器
	 */
	public void show() {
		// Shows the overlay and restarts the 10-second auto-hide, so each call pushes the hide
		// back. It also sets timingState to canTiming; only startTiming actually posts the
		// progress loop.
		showV();
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, 10000);
		resumeTiming();
		}

	/**
	 * 隐藏控制器
	 */
	public void hide() {
		// Closes the popups first, then hides the whole view, drops the pending auto-hide and sets
		// timingState to endTiming. progressRunnable still updates in the endTiming state, so only
		// stopTiming or clearResource ends the loop.
		hideController();
		hideV();
		if (handler != null && hideRunnable != null) {
			handler.removeCallbacks(hideRunnable);
		}
		endTiming();
	}

	/**
	 * 初始化View
	 */
	public PlayerController(Context context, AttributeSet attrs, int defStyle) {
		// Every constructor funnels into init, so the layout and listeners exist however the view
		// is created.
		super(context, attrs, defStyle);
		init(context);
	}

	public PlayerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PlayerController(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// The order matters: initView finds the views that initListener, initAction and
		// initSoundView attach listeners to.
		mContext = context;
		initView(context);
		initListener();
		initAction();
		initSoundView();
	}

	/**
	 * 初始化具体控件
	 */
	private void initView(Context context) {
		// Settings are read before inflating the layout. scale is derived from the stored size
		// code, for example SCALETYPE75 gives layout index 1.
		defitType = getSaveDefit();
		scale = toLayoutScale(getSaveSize());
		isJump = UtilsManager.getInstance().spUtils.getBoolean("isJump", false);
		isContinuation = UtilsManager.getInstance().spUtils.getBoolean(
				"isContinuation", false);
		// Because this view is passed as root, the layout is attached to it and the returned view
		// is the controller itself. hideV and showV therefore toggle the whole controller.
		mRootView = View.inflate(context, R.layout.player_controller_sl, this);
		mLagerView = mRootView.findViewById(R.id.player_larger);
		mSmallView = mRootView.findViewById(R.id.player_small);
		mSmallWindow = (RelativeLayout) mRootView
				.findViewById(R.id.iv_video_smallwindow);
		mVideoPlay = (ImageView) mRootView.findViewById(R.id.iv_video_play);
		mSeekBar = (android.widget.SeekBar) mRootView.findViewById(R.id.player_video_progress);
		mTime = (TextView) mRootView.findViewById(R.id.duration);
		mHasplayed = (TextView) mRootView.findViewById(R.id.has_played);

		mBack = (RelativeLayout) mRootView.findViewById(R.id.iv_back_rl);
		mTitleLarge = (TextView) mRootView.findViewById(R.id.tv_title);
		mLock = (ImageView) mRootView.findViewById(R.id.iv_video_lock);
		mGrd = (GridView) mRootView.findViewById(R.id.player_grd);
		mSet = (RelativeLayout) mRootView.findViewById(R.id.iv_video_set);
		mVoice = (ImageView) mRootView.findViewById(R.id.iv_video_voice);
		mSelections = (ImageView) mRootView.findViewById(R.id.iv_short_selections);
		mCathe = (ImageView) mRootView.findViewById(R.id.iv_short_cathe);

		mSeekBar1 = (android.widget.SeekBar) mRootView
				.findViewById(R.id.player_video_progress1);
		mTimeLarge = (TextView) mRootView.findViewById(R.id.duration1);
		mHasplayed1 = (TextView) mRootView.findViewById(R.id.has_played1);
		mLargeWindow = (RelativeLayout) mRootView
				.findViewById(R.id.iv_video_largewindow);
		mPre = (ImageView) mRootView.findViewById(R.id.iv_video_prenext);
		mPlay = (ImageView) mRootView.findViewById(R.id.iv_video_lplay);
		mNext = (ImageView) mRootView.findViewById(R.id.iv_video_next);

		player_selections_and_cathe = (RelativeLayout) mRootView.findViewById(R.id.player_selections_and_cathe);
		cache_short_rl = (RelativeLayout) mRootView.findViewById(R.id.cache_short_rl);
		selections_short_rl = (RelativeLayout) mRootView.findViewById(R.id.selections_short_rl);
		line = mRootView.findViewById(R.id.view);

		palyer_sound_seekbar = (SeekBar) mRootView.findViewById(R.id.palyer_sound_seekbar);

		// Local-file playback has no episode list or download option, so that bar is removed.
		if (Globals.ISLOCALITYPLAY) {
			player_selections_and_cathe.setVisibility(View.GONE);
		}
		// Called last because hideController touches mGrd, line, mCathe and mSelections, which all
		// have to be found first. The controller starts hidden in the endTiming state.
		hide();
	}


	/**
	 * 初始化点击事件
	 */
	public void initListener() {
		// Taps on the background toggle the overlay, and every button shares lis, which dispatches
		// on the view id. The dialog's buttons are bound to lis later, in showDialog.
		mRootView.setOnClickListener(rootL);
		mSmallWindow.setOnClickListener(lis);
		mVideoPlay.setOnClickListener(lis);
		mSeekBar.setOnClickListener(lis);
		mGrd.setOnItemClickListener(this);
		mBack.setOnClickListener(lis);
		mLock.setOnClickListener(lis);
		mSet.setOnClickListener(lis);
		mVoice.setOnClickListener(lis);
		mLargeWindow.setOnClickListener(lis);
		mPre.setOnClickListener(lis);
		mPlay.setOnClickListener(lis);
		mNext.setOnClickListener(lis);

		cache_short_rl.setOnClickListener(lis);
		selections_short_rl.setOnClickListener(lis);
	}

	/**
	 * 初始化事件
	 */
	private void initAction() {
		// Both bars seek to the dragged progress in milliseconds on release, restart playback and
		// queue HIDE_CONTROLER. A max of 0 means play() has not yet learned the duration, so the
		// release is ignored.
		mSeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {

			int progress;

			@Override
			public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
				if (seekBar.getMax() != 0) {
					progress = seekBar.getProgress();
					if (mVv != null) {
						mVv.seekTo(progress);
						mVv.start();
					}
					handler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
				}
			}

			@Override
			public void onStartTrackingTouch(android.widget.SeekBar arg0) {
				// Removing the pending hide keeps the popups open while the user drags.
				handler.removeMessages(HIDE_CONTROLER);
				isPause = true;
			}

			@Override
			public void onProgressChanged(android.widget.SeekBar seekbar, int progress,
					boolean fromUser) {

			}
		});
		mSeekBar1.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
			int mProgress;

			@Override
			public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

				if (seekBar.getMax() != 0) {
					mProgress = seekBar.getProgress();
					if (mVv != null) {
						mVv.seekTo(mProgress);
						mVv.start();
					}
					handler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
				}
			}

			@Override
			public void onStartTrackingTouch(android.widget.SeekBar arg0) {
				handler.removeMessages(HIDE_CONTROLER);
				// Unlike the half-screen bar, the full-screen bar pauses playback as soon as a
				// drag starts.
				mVv.pause();
				isPause = true;
			}

			@Override
			public void onProgressChanged(android.widget.SeekBar seekbar, int progress,
					boolean fromUser) {
			}
		});
	}

	/**
	 * 初始化声音
	 */

	private void initSoundView() {
		mSoundView = new SoundView(mContext);
		mSoundView = new SoundView(mContext);
		// Each volume change from the SoundView cancels the pending hide and queues it again, so
		// the popups stay open while the volume is being adjusted.
		mSoundView.setOnVolumeChangeListener(new SoundView.OnVolumeChangedListener() {

			@Override
			public void setYourVolume(int index) {
				cancelDelayHide();
				updateVolume(index);
				hideControllerDelay();
			}
		});

		mSoundWindow = new PopupWindow(mSoundView);
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		// currentVolume is seeded from the music stream, so the first mute toggle restores this
		// level.
		currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		mVoice.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				// The long press toggles mute, debounced by CLICK_INTERVAL. Returning true
				// consumes the event, so no click fires after it.
				long time = System.currentTimeMillis();
				if ((time - lastTimeonLongClick) >= CLICK_INTERVAL) {
					lastTimeonLongClick = time;
					isSilent = !isSilent;
					updateVolume(currentVolume);
					cancelDelayHide();
					hideControllerDelay();
				}
				return true;
			}
		});

	}

	/**
	 * 点击根布局，切换控制器的显示与隐藏
	 */
	OnClickListener rootL = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			if (isShowing()) {
				hide();
			} else {
				show();
			}

		}
	};


	/**
	 * 获取声音控件
	 */
	public SoundView getmSoundView() {
		return mSoundView;
	}

	/**
	 *修改声音
	 */

	private void updateVolume(int index) {
		// The flags value 0 changes the volume without showing the system volume UI. Example: with
		// currentVolume 7, muting writes 0 and keeps 7, and unmuting writes 7 again.
		if (mAudioManager != null) {
			if (isSilent) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			} else {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index,
						0);
			}
			currentVolume = index;
		}

	}

	// A no-argument Handler binds to the looper of the thread that constructs the controller.
	// Worker threads reach it only through sendToHandler.
	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Only the 404 case reads this string. Senders without an obj, such as STARTPLAY,
			// yield null here.
			String str = (String) msg.obj;
			String time;
			int currentPosition;
			int hour;
			int min;
			int sec;
			int percent;
			int progress;
			switch (msg.what) {
			case HIDE_CONTROLER:
				hideController();
				break;

			case 0x00:
				// Progress tick. Example: a position of 3725000 ms gives 3725 s, then min 62, hour
				// 1, sec 5 and min 2, shown as "01:02:05". The buffer bar is percent times max
				// over 100, so 40 with a max of 600000 gives 240000.
				currentPosition = (int) mVv.getCurrentPosition();
				mSeekBar.setProgress(currentPosition);
				mSeekBar1.setProgress(currentPosition);
				if (isOnline) {
					percent = mVv.getBufferPercentage();
					progress = percent * mSeekBar.getMax() / 100;
					mSeekBar.setSecondaryProgress(progress);
					mSeekBar1.setSecondaryProgress(progress);
				} else {
					mSeekBar.setSecondaryProgress(0);
					mSeekBar1.setSecondaryProgress(0);
				}

				currentPosition /= 1000;
				min = currentPosition / 60;
				hour = min / 60;
				sec = currentPosition % 60;
				min = min % 60;
				if (hour > 0) {
					time = String.format("%02d:%02d:%02d", hour, min, sec);
					mHasplayed.setText(time);

				} else {
					time = String.format("%02d:%02d", min, sec);
					mHasplayed.setText(time);

				}
				// The tick re-posts itself every second.
				sendEmptyMessageDelayed(0x00, 1000);
				break;

			case 0x03:
				if (mVv != null) {
					// Marks the pause and shows the paused icon on the half-screen play button.
					isPause = true;
					mVideoPlay.setBackgroundResource(R.drawable.player_pause_h);
				}
				break;
			case GETPLAYURLFAILED:
				MyToast.makeText(mContext, R.string.load_url_failed, Toast.LENGTH_LONG);
				break;
			// Arrives from changedDefit's worker thread. The URI is set only when the request
			// still matches PlayDetActivity's current episode, and a null URI becomes a
			// GETPLAYURLFAILED toast. Exceptions are reported to MobclickAgent. Except in special
			// play, the full-screen or half-screen layout is then restored from
			// PlayDetActivity.isLandScape.
			case STARTPLAY:
				try {
					// 网络播放
					if (mVv!=null ) {
						if (oldId==PlayDetActivity.mRequestCurrentId) {

							if (mUri!=null) {
								mVv.setVideoURI(Uri.parse(mUri));
							}else {
								handler.sendEmptyMessage(GETPLAYURLFAILED);
							}
						}
					}else {
						LgUitls.i(mTag, "VideoView为空");
					}
				} catch (Exception e) {
					MobclickAgent.reportError(mContext, e);

				}
				if (!isSpecialPlay) {
					System.out.println("PlayDetActivity.isLandScape : "+PlayDetActivity.isLandScape);
					
					if (PlayDetActivity.isLandScape) {
						mLis.showFullSreen();
					} else {
						mLis.showSmartSreen();
					}
				}
				break;
			// Toast whose text comes from msg.obj. The download flow uses it to report progress
			// and errors.
			case 404:
				MyToast.makeText(mContext, str, Toast.LENGTH_LONG);
				break;
			}
			super.handleMessage(msg);
		}
	};
	Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			// Only acts when the overlay is still showing, so a show after a manual hide is not
			// undone twice.
			if (isShowing()) {
				hide();
				endTiming();
			}

		}
	};
	/**
	 * 事件监听
	 */
	OnClickListener lis = new OnClickListener() {
		private long currentTime;

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			new PlayerView(mContext, mLis);
			switch (v.getId()) {

			// 返回
			case R.id.iv_back_rl:
				// In local or special playback, back posts event 109 with the current position,
				// releases the player and leaves the activity. In online playback it only returns
				// to half screen.
				if (Globals.ISLOCALITYPLAY || isSpecialPlay) {
					if (activity != null) {
						EventBus.post(new EventPlayView(109, mVv.getCurrentPosition()));
						clearResource();
						activity.onBackPressed();
					}
				} else {
					if (mLis != null) {
						mLis.showSmartSreen();
					}
				}
				break;

			// 锁屏
			case R.id.iv_video_lock:
				// Locking requests orientation 0, which is
				// ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. Unlocking posts event 101 instead of
				// changing the orientation here.
				if (!Globals.ISLOCALITYPLAY && !isSpecialPlay) {
					if (result) {
						result = false;
						mLock.setImageResource(R.drawable.det_lock_normal);
						PlayDetActivity.isLock = false;
						EventBus.post(new EventPlayView(101));
					} else {
						result = true;
						PlayDetActivity.isLock = true;
						mLock.setImageResource(R.drawable.det_lock_press);
						// 锁定为横屏
						activity.setRequestedOrientation(0);
					}
				}
				break;

			// 设置
			case R.id.iv_video_set:
				if (!Globals.ISLOCALITYPLAY) {
					showDialog();

				}

				break;

				// 播放/暂停（全屏）
			case R.id.iv_video_lplay:

				// Full-screen play/pause. It shares lastTimemPlayListener with the half-screen
				// button, so a press on either one within 800 ms of the other is ignored. Resuming
				// queues the hide, while pausing leaves the controls up.
				long time3 = System.currentTimeMillis();
				if ((time3 - lastTimemPlayListener) >= CLICK_INTERVAL) {
					lastTimemPlayListener = time3;
					cancelDelayHide();
					if (isPaused) {
						mVv.start();
						mPlay.setImageResource(R.drawable.player_play);
						hideControllerDelay();
					} else {
						mVv.pause();
						mPlay.setImageResource(R.drawable.player_pause);
					}
					// isPaused is flipped only after acting on its old value.
					isPaused = (isPaused ? false : true);
				}
				break;

			case R.id.iv_video_prenext:
				// 播放上一个
				if (!Globals.ISLOCALITYPLAY && !isSpecialPlay) {

					// Moves back one episode unless the first is playing, for example 3 becomes 2.
					// Event 100 carries the updated info for the owner to load.
					if (mMvInfo != null && mMvInfo.currentIndex != 1) {
						int mPreviousIndex = mMvInfo.currentIndex - 1;

						mMvInfo.setCurrentIndex(mPreviousIndex);
						adapter.notifyDataSetChanged();
						EventBus.post(new EventPlayView(100, mMvInfo));
					}
				}
				break;
			case R.id.iv_video_next:
				// 播放下一个
				if (!Globals.ISLOCALITYPLAY && !isSpecialPlay) {
					// Moves forward until currentIndex reaches vcounts, for example 4 of 5 becomes
					// 5, and 5 of 5 does nothing.
					if (mMvInfo != null
							&& mMvInfo.currentIndex != mMvInfo.vcounts) {
						int mNextIndex = mMvInfo.currentIndex + 1;
						mMvInfo.setCurrentIndex(mNextIndex);
						adapter.notifyDataSetChanged();
						EventBus.post(new EventPlayView(100, mMvInfo));
					}
				}
				break;
			case R.id.iv_video_largewindow:
				// 退出全屏
				if (mLis != null) {
					// Leaving full screen in local, test or special playback exits the activity
					// the same way back does. Otherwise it returns to half screen.
					if (Globals.ISLOCALITYPLAY || Globals.TESTPLAY
							|| isSpecialPlay) {
						if (activity != null) {
							EventBus.post(new EventPlayView(109, mVv.getCurrentPosition()));
							clearResource();
							activity.onBackPressed();
						}
					} else {
						mLis.showSmartSreen();
					}
				}
				break;
			case R.id.iv_video_smallwindow:
				// 全屏
				if (mLis != null) {
					mLis.showFullSreen();
				}
				break;
			case R.id.iv_video_play:
				// Half-screen twin of the full-screen play/pause above, with the same shared
				// debounce timestamp.
				long time1 = System.currentTimeMillis();
				if ((time1 - lastTimemPlayListener) >= CLICK_INTERVAL) {
					lastTimemPlayListener = time1;
					cancelDelayHide();
					if (isPaused) {
						mVv.start();
						mVideoPlay.setBackgroundResource(R.drawable.player_play_h);
						hideControllerDelay();
					} else {
						mVv.pause();
						mVideoPlay.setBackgroundResource(R.drawable.player_pause_h);
					}
					isPaused = (isPaused ? false : true);
				}
				break;
			case R.id.cache_short_rl:
				// Opening reloads downList from dao, which setData creates, so setData has to run
				// before this. Closing hides the grid and its divider.
				if (mMvInfo != null) {
					if (!isCacheShow) {
						isSelectionShow = false;
						isCacheShow = true;
						mCathe.setImageResource(R.drawable.det_btm_cathe_press);
						mSelections.setImageResource(R.drawable.player_select_normal);
						//显示缓存
						downList = dao.getAllTask(mMvInfo.mid);
						showBlues();
					}else {
						amendBcgd();
						if(mGrd!=null){
							mGrd.setVisibility(View.GONE);
							line.setVisibility(View.GONE);
							isCacheShow = false;
						}
					}
				}
				break;
			case R.id.selections_short_rl:
				// Opens the grid in selection mode without reloading downList. A second press
				// closes it.
				if (mMvInfo != null) {
					if (!isSelectionShow) {
						isSelectionShow = true;
						isCacheShow = false;
						mCathe.setImageResource(R.drawable.det_btm_cache);
						mSelections.setImageResource(R.drawable.player_select_press);
						//显示选集
						showBlues();

					}else {
						amendBcgd();
						if(mGrd!=null){
							mGrd.setVisibility(View.GONE);
							line.setVisibility(View.GONE);
							isSelectionShow = false;
						}
					}
				}
				break;

				// 标清
			case R.id.tv_standard:
				// Switching definition saves the choice, stores the current position in cutTime
				// and sets cutDefinition. It then requests a new URL, so play() resumes at the
				// same point. The button for the active definition is disabled.
				if (!isSpecialPlay && defitType != "sd") {
					mStandard.setEnabled(false);
					mHdv.setEnabled(true);
					mHcs.setEnabled(true);
					defitType = "sd";

					setSaveDefit();
					cutDefinition = true;

					cutTime = mVv.getCurrentPosition();
					changedDefit();

				}
				break;
				// 高清
			case R.id.tv_hdv:

				if (!isSpecialPlay && defitType != "hi") {
					mStandard.setEnabled(true);
					mHdv.setEnabled(false);
					mHcs.setEnabled(true);
					defitType = "hi";

					setSaveDefit();
					cutDefinition = true;
					cutTime = mVv.getCurrentPosition();
					changedDefit();

				}
				break;
				// 超清
			case R.id.tv_hcs:
				if (!isSpecialPlay && defitType != "su") {
					mStandard.setEnabled(true);
					mHdv.setEnabled(true);
					mHcs.setEnabled(false);
					defitType = "su";

					setSaveDefit();
					cutDefinition = true;
					cutTime = mVv.getCurrentPosition();
					changedDefit();

				}
				break;
				// 全屏
			case R.id.tv_fullscreen:
				// scale is set to 2 and scaleLayout advances it to 3. Full screen is not saved as
				// the default size.
				scale = 2;
				scaleType = SCALETYPEALL;
				scaleLayout();
				activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				settingPlayeVall();

				break;
				// 100%
			case R.id.tv_hundred:
				// Same layout as full screen (2 becomes 3 in scaleLayout), but the window leaves
				// full screen and SCALETYPE100 is stored.
				scale = 2;
				scaleType = SCALETYPE100;
				scaleLayout();
				setSaveSize();
				activity.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				settingPlayeV100();
				break;
				// 75%
			case R.id.tv_seventyfive:
				scale = 1;
				scaleType = SCALETYPE75;
				// 75% sets layout index 1 directly with aspect 1.2 instead of stepping through
				// scaleLayout.
				mVv.setVideoLayout(scale, 1.2f);
				setSaveSize();
				activity.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				settingPlayeV75();
				break;
				// 50%
			case R.id.tv_half:
				scale = 3;
				scaleType = SCALETYPE50;
				// scale 3 wraps to 0 in scaleLayout, the same index toLayoutScale gives
				// SCALETYPE50.
				scaleLayout();
				setSaveSize();
				activity.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				settingPlayeV50();
				break;

				// 开场
			case R.id.iv_normal:
				// Toggles the isJump preference and its icon. The isJump field, which
				// updateVideoProgress uses, only changes when play() or initView reads the
				// preference again.
				boolean processed = UtilsManager.getInstance().spUtils.getBoolean(
						"isJump", false);
				UtilsManager.getInstance().spUtils.putBoolean("isJump", !processed);
				if (!processed) {
					mNormal.setImageResource(R.drawable.start_end_press);
				} else {
					mNormal.setImageResource(R.drawable.start_end_normal);
				}

				break;
				// 连播
			case R.id.iv_chain:

				// Toggles the isContinuation preference. The local variable shadows the field,
				// which is left unchanged here.
				boolean isContinuation = UtilsManager.getInstance().spUtils
						.getBoolean("isContinuation", false);
				UtilsManager.getInstance().spUtils.putBoolean("isContinuation",
						!isContinuation);
				if (!isContinuation) {
					mChain.setImageResource(R.drawable.start_end_press);
				} else {
					mChain.setImageResource(R.drawable.start_end_normal);
				}
				break;

			}
		}
	};

	// Divider that is shown and hidden together with the episode grid.
	private View line;

	/**
	 * 更新进度回调函数
	 */
	Runnable progressRunnable = new Runnable() {

		@Override
		public void run() {

			// Both endTiming and canTiming update the progress, and only canTiming checks mVv
			// first. pauseTiming skips the update.
			switch (timingState) {
			case endTiming:
				updateVideoProgress();
				break;
			case canTiming:
				if (mVv != null) {
					updateVideoProgress();
				}
				break;

			default:

				break;
			}

			// The loop always re-posts, whatever the state, until stopTiming or clearResource
			// removes it.
			handler.postDelayed(progressRunnable, 1000);
		}
	};
	

	/**
	 * 隐藏自己和其他View
	 */
	private void hideController() {
		// Closes the sound popup and the settings dialog. In online non-special playback it also
		// collapses the episode grid and resets both mode flags and icons.
		if (mSoundWindow != null && mSoundWindow.isShowing()) {
			mSoundWindow.dismiss();
			isSoundShow = false;
		}
		if (dialog!=null&&dialog.isShowing()) {
			dialog.dismiss();
		}
		if (!Globals.ISLOCALITYPLAY && !isSpecialPlay) {
			mGrd.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			amendBcgd();
			isSelectionShow = false;
			isCacheShow = false;

		}
	}

	/**
	 * 恢复缓存、选集按钮的图标
	 */
	public void amendBcgd(){
		// Resets both bottom buttons to their unpressed icons. hideController and the grid toggles
		// call it when the grid closes.
		mCathe.setImageResource(R.drawable.det_btm_cache);
		mSelections.setImageResource(R.drawable.player_select_normal);
	}

	/**
	 * 剧集列表点击：缓存状态下添加下载任务，选集状态下切换播放
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// show() restarts the auto-hide. In cache mode the episode is marked and added to downList
		// before the checks run. With no network the marker is cleared, and an existing task only
		// produces a toast. Otherwise a task row is saved and a worker thread fetches an mp4 URL
		// and starts DownloadManager.
		show();
		if (!isSelectionShow) {
			//缓存
			itemIv = (ImageView) view.findViewById(R.id.detail_grd_item_iv);
			itemIv.setVisibility(View.VISIBLE);
			downList.add(position + 1);
			if (!UtilsManager.getInstance().netUtils.isNetworkAvailable()) {
				ToastUtils.show(activity, "请连接网络..", 0);
				cancleCache();
			} else {
				DaoDownload mDao = new DaoDownload(activity);
				if (mDao.isHasFile(mMvInfo.videos[position])) {
					cancleCache();
					// Stored download states: -1 and 1 mean already in the download list, and 0
					// means finished.
					switch (mDao.getFile(mMvInfo.videos[position]).state) {
					case -1:
						ToastUtils.show(activity, "此集已在下载列表", 0);
						break;
					case 0:
						ToastUtils.show(activity, "此集已下载", 0);
						break;
					case 1:
						ToastUtils.show(activity, "此集已在下载列表", 0);
						break;
					default:
						break;
					}
				} else {
					mCurrentIndex = position + 1;
					UtilNet.NetState networkState = UtilsManager.getInstance().netUtils.getNetworkState();
					// On mobile data, downloads are refused unless the isInternet preference
					// allows them.
					if (networkState.equals(UtilNet.NetState.netWorkMobile)
							&& !UtilsManager.getInstance().spUtils.getBoolean("isInternet", false)) {
						cancleCache();
						ToastUtils.show(activity, "当前网络为2g/3g网络,不允许下载", 0);
					} else {
						mCurrentIndex = position + 1;
						// If a row already exists, its state is set back to 1 instead of inserting
						// a duplicate.
						if (!mDao.isFileTwo(mMvInfo.videos[position])) {
							// The task name is the title plus "." and the episode number, for
							// example episode 3 gives the suffix ".3".
							DowldFileInfo mInfo = new DowldFileInfo(mMvInfo.videos[mCurrentIndex - 1],
									mMvInfo.title + "." + mCurrentIndex, null, null, 0L, 1,
									(int) mMvInfo.mid, mCurrentIndex);
							mDao.saveFile(mInfo);
						} else {
							mDao.updateState(mMvInfo.videos[mCurrentIndex - 1], 1);
						}
						Message msg = Message.obtain();
						msg.obj = "添加下载任务成功，缓存中";
						msg.what = 404;
						handler.sendMessage(msg);
						// The episode number is captured in a final local so the worker thread
						// uses the value as of this tap.
						final int index = mCurrentIndex;
						new Thread(new Runnable() {

							@Override
							public void run() {
								String url;
								try {
									// Runs off the main thread. On failure it posts a 404 toast
									// and returns without starting a task.
									url = Agent.getVideoURL(activity,
											UidManager.getInstance().getUid(), mMvInfo.sid,
											index, "dhi", "mp4");
								} catch (Exception e) {
									Message msg = Message.obtain();
									msg.obj = "获取下载地址失败,请重试";
									msg.what = 404;
									sendToHandler(msg);
									return;
								}
								DownloadManager.getInstance().init(activity);
								DownloadManager.getInstance().startTask(activity, url,
										mMvInfo.title + "." + index,
										mMvInfo.videos[index - 1],
										(int) mMvInfo.mid, new DownloadManager.Callback() {

											@Override
											public void onError(String pMsg) {
												Message msg = Message.obtain();
												msg.obj = pMsg;
												msg.what = 404;
												sendToHandler(msg);
											}

											@Override
											public void onComplete() {
												Message msg = Message.obtain();
												msg.obj = "添加下载任务成功，缓存中";
												msg.what = 404;
												sendToHandler(msg);
											}
										});
							}
						}).start();
					}
				}
			}
		} else if (oldId != position + 1) {
			// 选集
			oldId = mCurrentId;
			mCurrentId = position + 1;
			mTitleLarge.setText(mMvInfo.title + (position + 1));
			setmCurrentIndex(position + 1);
			mMvInfo.setCurrentIndex(mCurrentId);
			boolean isPlay = false;
			if (MyLoginData.isLogin()) {
				isPlay = true;
			} else if (position < 2) {
				// 未登录时只可直接播放前两集
				isPlay = true;
			} else {
				UtilsManager.getInstance().spUtils.putString("mCurrentPlayNum",
						String.valueOf(position + 1));
				Intent it = new Intent(activity, CommActivity.class);
				PlayDetActivity.isLogining = true;
				activity.startActivity(it);
			}
			if (isPlay) {
				GoPlay(position);
			}
		}
	}


	/**
	 * 更新播放进度
	 */

	public void updateVideoProgress() {
		// Buffered time is percent times duration over 100, so 50 with a duration of 1200000 gives
		// 600000. Time labels update only once the duration is known and the position does not
		// exceed it.
		long curTime = mVv.getCurrentPosition();
		long durTime = mVv.getDuration();
		long bufferTime = mVv.getBufferPercentage() * durTime / 100;
		mSeekBar1.setProgress((int) curTime);
		mSeekBar.setProgress((int) curTime);
		if (durTime > 0 && curTime <= durTime) {
			mHasplayed1.setText(StringUtils.generateTime(curTime));
			mTimeLarge.setText("/" + StringUtils.generateTime(durTime));
			mHasplayed.setText(StringUtils.generateTime(curTime));
			mTime.setText("/" + StringUtils.generateTime(durTime));
		}
		mSeekBar.setSecondaryProgress((int) bufferTime);
		mSeekBar1.setSecondaryProgress((int) bufferTime);

		if (isJump && mMvInfo != null) {
			// Ending skip: with a duration of 2400000 and skip_after 120, any position from
			// 2280000 on seeks to the end.
			if (curTime >= durTime - mMvInfo.skip_after * 1000L) {
				mVv.seekTo(durTime);
			}
		}

		currentPoint = curTime;
		// Hides the PlayerView loading area once playback runs, so setData has to supply
		// mPlayerView before this loop starts.
		if (mVv.isPlaying() && mPlayerView.progressRl.getVisibility() == View.VISIBLE) {
			mPlayerView.progressRl.setVisibility(View.GONE);
		}
	}

	/** 根据秒数格式化字符串 */
	private String getCurrentTime(int current) {
		String s = null;
		int min;
		int sec;
		int hour;
		// Formats seconds as text. Under a minute, 45 gives "00:45", and under an hour, 125 gives
		// "02:05".
		if (current < 60) {
			s = String.format("%02d:%02d", 0, current);
		} else if (current < 3600) {
			min = current / 60;
			sec = current % 60;
			s = String.format("%02d:%02d", min, sec);
		} else {
			hour = current / 3600;
			min = current % 3600;
			sec = current % 60;
			s = String.format("%02d:%02d:%02d", hour, min, sec);
		}
		return s;
	}

	/**
	 * 通知播放器资源及时释放
	 */
	public void clearResource() {
		// Stops the progress and hide callbacks and then nulls handler. From then on sendToHandler
		// drops results from worker threads, and the video playback is stopped.
		endTiming();
		current = 0;
		if (handler != null) {
			handler.removeCallbacks(progressRunnable);
			handler.removeCallbacks(hideRunnable);
			handler = null;
		}
		if (mVv != null) {
			mVv.stopPlayback();
		}
	}

	private void showCache() {
		// Puts the grid in download mode and creates the adapter on first use before refreshing
		// it.
		isSelect = false;
		isDownload = true;
		isDownloadShow = true;
		isSelectionShow = false;
		if (adapter == null) {
			adapter = new MyAdapter();
			mGrd.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
	}

	private void showSelections() {
		// Puts the grid in selection mode, the counterpart of showCache.
		isDownload = false;
		isSelect = true;
		isSelectionShow = true;
		isDownloadShow = false;
		if (adapter == null) {
			adapter = new MyAdapter();
			mGrd.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 修改播放器显示的的尺寸及样式
	 */
	private void scaleLayout() {

		if (mVv != null) {
			// Cycles the layout index 0, 1, 2, 3 and back to 0, so 2 becomes 3 and 3 becomes 0.
			// The second argument 0 is passed as the aspect ratio.
			if (scale >= 3) {
				scale = 0;
			} else {
				scale++;
			}
			mVv.setVideoLayout(scale, 0);
		}
	}

	/**
	 * 自定义适配器
	 * 
	 */
	class MyAdapter extends BaseAdapter {

		/**
		 * Only setCurrentIndex uses this list. getCount comes from mMvInfo.vcounts, and each cell
		 * is labelled with position + 1.
		 */
		protected List<DetLisEpisodeInfo> data;

		public List<DetLisEpisodeInfo> getData() {
			return data;
		}

		public void setData(List<DetLisEpisodeInfo> data) {
			this.data = data;
		}

		/**
		 * 更新数据源并刷新
		 * 
		 * @param data
		 */
		public void updateData(List<DetLisEpisodeInfo> data) {
			setData(data);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Depends on mMvInfo, so the grid can only be drawn after setData.
			return mMvInfo.vcounts;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		private ImageView iv;
		private TextView tv;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Recycled views keep their earlier styling, so the background, text colour and marker
			// are reset on every bind before the mode-specific styling is applied.
			if (convertView == null) {
				convertView = View.inflate(mContext,R.layout.detail_episode_item, null);
			}
			RelativeLayout detail_root=(RelativeLayout) convertView.findViewById(R.id.detail_episode_lin_root);
			detail_root.setBackgroundResource(R.drawable.player_large_normal);
			tv = (TextView) convertView.findViewById(R.id.detail_episode_item_txt);
			tv.setText((position + 1) + "");
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundColor(0xff1a1a1a);
			iv=(ImageView) convertView.findViewById(R.id.detail_grd_item_iv);
			//缓存
			if (!isSelectionShow) {
				if (downList.contains((position+1))) {
					iv.setVisibility(View.VISIBLE);
				}else {
					iv.setVisibility(View.GONE);
				}
			}else {
				iv.setVisibility(View.GONE);
				// 选集
				if (position == mCurrentId-1) {
					detail_root.setBackgroundResource(R.drawable.player_large_play);
					tv.setTextColor(0xffff8000);
				}else if (position ==oldId) {
					detail_root.setBackgroundResource(R.drawable.player_large_normal);
				}
			}
			return convertView;
		}
	}

	/**
	 * 设置数据源的获取
	 * 
	 */
	public void setData(DetMvInfo mvInfo,int currentId,String imgUrl,long position,PlayerView playerView) {
		// Needs attachVideoView first: changedDefit stops mVv, and DaoDownload is built with the
		// activity. Local and test playback skip the URL request.
		this.mMvInfo = mvInfo;
		this.mCurrentId=currentId;
		mImgUrl = imgUrl;
		mPosition = position;
		mPlayerView = playerView;
		fillView();
		if (!Globals.ISLOCALITYPLAY&&!Globals.TESTPLAY) {
			changedDefit();
		}
		dao = new DaoDownload(activity);
		downList = dao.getAllTask(mMvInfo.mid);
		
	}
	
	private PlayerView mPlayerView;

	/**
	 * 从DetMvInfo中读取信息,更新UI
	 */
	private void fillView() {
		// Creates the grid adapter on first use. The title gets the episode number appended except
		// in special play.
		if (adapter == null) {
			adapter = new MyAdapter();
			mGrd.setAdapter(adapter);
		}

		//显示视频名
		if (mMvInfo != null) {
			if (isSpecialPlay) {
				mTitleLarge.setText(mMvInfo.title);
			} else {
				mTitleLarge.setText(mMvInfo.title + mMvInfo.currentIndex);
			}
		}
	}

	/**
	 * 获取保存的清晰度
	 */
	private String getSaveDefit() {
		// Falls back to "hi" when no definition has been saved.
		return UtilsManager.getInstance().spUtils.getString("defitType", "hi");
	}
	/**
	 * 设置默认尺寸
	 */
	private void setSaveSize() {
		// Persists scaleType. The full-screen button does not call this, so its choice is not
		// kept.
		UtilsManager.getInstance().spUtils.putInt("PLAYEVIEWSIZE",scaleType);
	}

	private int getSaveSize() {
		// Falls back to the current scaleType, which is SCALETYPE100 at construction.
		return UtilsManager.getInstance().spUtils.getInt("PLAYEVIEWSIZE",scaleType);
	}

	// Sends unless clearResource has already released the handler, as a back press does while a
	// worker thread is still running.
	private void sendToHandler(Message msg) {
		// Reading the field once keeps the null check and the send on the same object, even if
		// clearResource nulls the field in between.
		Handler tHandler = handler;
		if (tHandler != null) {
			tHandler.sendMessage(msg);
		}
	}

	// Maps a stored size code to the layout index its size button applies.
	private int toLayoutScale(int sizeType) {
		switch (sizeType) {
		case SCALETYPE50:
			return 0;
		case SCALETYPE75:
			return 1;
		default:
			// SCALETYPE100, SCALETYPEALL and unknown codes all map to 3, the same index the 100%
			// and full-screen buttons reach from their starting value 2.
			return 3;
		}
	}

	private void setSaveDefit() {
		// Saved immediately, so the next controller and showDialog start from this definition.
		UtilsManager.getInstance().spUtils.putString("defitType", defitType);
	}

	private long lastTimeonLongClick;

	/**
	 * 按当前清晰度重新请求播放地址
	 */
	private void changedDefit() {
		System.out.println("进入...");
		// Playback stops before the request, so nothing plays until STARTPLAY sets the new URI.
		// The worker copies mCurrentId into oldId, which is the value STARTPLAY compares, and asks
		// for an "hls" URL. In special play it forces the "su" definition.
		mVv.stopPlayback();
		new Thread() {
			@Override
			public void run() {
				if (isSpecialPlay) {
					defitType = "su";
				} 
				LgUitls.i(mTag, "请求播放地址：" + mMvInfo.sid + " : "
						+ mCurrentIndex + " : " + (defitType));
				oldId=mCurrentId;
				try {
					mUri = Agent.getVideoURL(mContext,
							UidManager.getInstance().getUid(), mMvInfo.sid,
							oldId,
							defitType, "hls");
				} catch (Exception e) {
					e.printStackTrace();
					mUri = null;
					MobclickAgent.reportError(mContext, e);
				}
				// STARTPLAY is sent on failure too, where the null mUri reports GETPLAYURLFAILED, so
				// the full or half screen layout is restored either way.
				sendToHandler(Message.obtain(null, STARTPLAY));
			}
		}.start();

	}

	private long lastTimemPlayListener;

	/**
	 * 设置当前所播放的数据下标信息。
	 */
	public void setmCurrentIndex(int mCurrentIndex) {
		// Stores the episode number and redraws the grid if it exists.
		this.mCurrentIndex = mCurrentIndex;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 设置当前播放下标值
	 */
	public void setCurrentIndex(int index) {

		// Uses adapter without a null check. It acts only when updateData has supplied a list.
		// Example: index 4 selects data[3] and stores 3 in mCurrentIndex.
		List<DetLisEpisodeInfo> data = adapter.getData();

		if (data != null && data.size() > 0) {
			data.get(mCurrentIndex).isSelected = false;
			data.get(index - 1).isSelected = true;
			mCurrentIndex = index - 1;
			if (adapter != null) {
				adapter.updateData(data);
			}
		}

	}

	protected void showSelection() {

	}

	protected void showSelectionShow() {

	}

	/**
	 * 显示剧集列表
	 */
	protected void showBlues() {
		// Shows the grid and divider if they are hidden, creates the adapter on first use, and
		// refreshes it in the current mode.
		if (mGrd.getVisibility() != View.VISIBLE) {
			mGrd.setVisibility(View.VISIBLE);
			line.setVisibility( View.VISIBLE);
		}

		if (adapter == null) {
			adapter = new MyAdapter();
			mGrd.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();

	}

	public void setCurrentVideoTitle(CharSequence title) {
	}

	public void setCurrentVideoTitle(int resId) {
	}

	private void GoPlay(int position) {
		// Event 100 asks the owner to play episode position + 1, so position 4 plays episode 5.
		mMvInfo.setCurrentIndex(position + 1);
		EventBus.post(new EventPlayView(100, mMvInfo));
		UtilStatistics.Log("第一步");
		String mImgUrl = this.mImgUrl;
	}

	private long lastTimeonLongPress;
	private long lastTimeonDoubleTap;
	private long lastTimeonSingleTapConfirmed;
	private long lastTimeonProgressChanged;
	public MediaPlayerControlListener MPCListener;


	private long lastTime;
	private long lastTimemPreviousListener;
	private long lastTimemNextListener;
	private long lastTimemSoundControlListener;
	private long lastTimemGoToPlayListListener;
	private long lastTimemGoToMainMenuListener;
	private long lastTimemControlerExitListener;


	/**
	 * 延时隐藏控制View
	 */
	private void hideControllerDelay() {
		// Queues only HIDE_CONTROLER, which closes popups and the grid and leaves the overlay
		// showing.
		handler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
	}

	private void cancelDelayHide() {
		handler.removeMessages(HIDE_CONTROLER);
	}


	public void startTiming() {
		if (progressRunnable != null) {
			// Removing the runnable before posting it keeps a single one-second progress loop
			// running, with the first tick 1000 ms later.
			handler.removeCallbacks(progressRunnable);
		}
		currentPoint = 0;
		handler.postDelayed(progressRunnable, 1000);
	}

	public void stopTiming() {
		// Null-safe, so it can run after clearResource.
		if (handler != null && progressRunnable != null) {
			handler.removeCallbacks(progressRunnable);
		}
	}

	/**
	 * 开启更新进度条
	 */
	public void resumeTiming() {

		// The three timing methods only set timingState, which progressRunnable reads on its next
		// tick.
		timingState = canTiming;
	}

	/**
	 * 停止更新进度条
	 */
	public void endTiming() {

		timingState = endTiming;
	}

	/**
	 * 暂停更新进度条
	 */
	public void pauseTiming() {
		timingState = pauseTiming;
	}

	public void setScreenChangeListener(PlayerScreenLis pLis) {
		mLis = pLis;
	}

	public void attachVideoView(Activity activity, VideoView pVideoView) {
		this.activity = activity;
		mVv = pVideoView;

		// The stored size is applied as soon as the video view is attached.
		mVv.setVideoLayout(scale, 0 );
	}

	public boolean isShowing() {
		// Reports false when no root view exists.
		boolean isShowing = false;
		if (mRootView != null) {
			if (mRootView.getVisibility() == View.VISIBLE) {
				isShowing = true;
			} else {
				isShowing = false;
			}
		}
		return isShowing;
	}

	/**
	 * 隐藏控制器布局
	 */
	private void hideV() {
		mRootView.setVisibility(View.GONE);

	}

	/**
	 * 显示控制器布局
	 */
	private void showV() {
		mRootView.setVisibility(View.VISIBLE);

	} 
	
	private void showDialog() {
		// Builds a new dialog on each call and rebinds the option fields, so the click handlers in
		// lis act on the latest dialog. The initial button states come from preferences, and the
		// definition row is hidden in local, test and special playback.
		AlertDialog.Builder adb = new AlertDialog.Builder(mContext, R.style.DialogStyle1);
		dialog=adb.create();
		View view = View.inflate(mContext, R.layout.player_set_info, null);
		
		definition_rl=(RelativeLayout) view.findViewById(R.id.definition_rl);
		definition_line=(ImageView) view.findViewById(R.id.definition_line);
		
		mStandard = (TextView) view.findViewById(R.id.tv_standard);
		mHdv = (TextView) view.findViewById(R.id.tv_hdv);
		mHcs = (TextView) view.findViewById(R.id.tv_hcs);
		//播放器格式
		mFullscreen = (TextView) view.findViewById(R.id.tv_fullscreen);
		mHundred = (TextView) view.findViewById(R.id.tv_hundred);
		mSeventyfive = (TextView) view.findViewById(R.id.tv_seventyfive);
		mHalf = (TextView) view.findViewById(R.id.tv_half);
		mNormal = (ImageView) view.findViewById(R.id.iv_normal);
		mChain = (ImageView) view.findViewById(R.id.iv_chain);
		if (Globals.ISLOCALITYPLAY||Globals.TESTPLAY||isSpecialPlay) {
			definition_rl.setVisibility(View.GONE);
			definition_line.setVisibility(View.GONE);
		}
		
		mHdv.setOnClickListener(lis);
		mHcs.setOnClickListener(lis);
		mStandard.setOnClickListener(lis);
		mFullscreen.setOnClickListener(lis);
		mHundred.setOnClickListener(lis);
		mSeventyfive.setOnClickListener(lis);
		mHalf.setOnClickListener(lis);
		mNormal.setOnClickListener(lis);
		mChain.setOnClickListener(lis);

		boolean isJumpd = UtilsManager.getInstance().spUtils.getBoolean("isJump",false);
		boolean isContinuationd = UtilsManager.getInstance().spUtils.getBoolean("isContinuation", false);
		String defitTyped = getSaveDefit();
		int scaled = getSaveSize();

		// The button for the stored size is disabled to mark it as active.
		switch (scaled) {
		case SCALETYPE50:
			settingPlayeV50();
			break;
		case SCALETYPE75:
			settingPlayeV75();
			break;
		case SCALETYPE100:
			settingPlayeV100();

			break;
		case SCALETYPEALL:
			settingPlayeVall();
			break;

		default:
			break;
		}

		if (isJumpd) {
			mNormal.setImageResource(R.drawable.start_end_press);
		} else {
			mNormal.setImageResource(R.drawable.start_end_normal);
		}

		if (isContinuationd) {
			mChain.setImageResource(R.drawable.start_end_press);
		} else {
			mChain.setImageResource(R.drawable.start_end_normal);
		}
		
		// String.equals is used here, so these comparisons go by content.
		if (defitTyped.equals("sd")) {
			mStandard.setEnabled(false);
			mHdv.setEnabled(true);
			mHcs.setEnabled(true);

		} else if (defitTyped.equals("hi")) {
			mStandard.setEnabled(true);
			mHdv.setEnabled(false);
			mHcs.setEnabled(true);
		} else if (defitTyped.equals("su")) {
			mStandard.setEnabled(true);
			mHdv.setEnabled(true);
			mHcs.setEnabled(false);
		}

		
		//得到对话框的window
		Window dialogWindow = dialog.getWindow();
		//设置dialog的属性
		WindowManager.LayoutParams lp= dialogWindow.getAttributes();
		//dialog的背景色是否变暗
		lp.dimAmount=0.0f;
		// The dialog sits at the top-left corner at offsets taken from dimension resources,
		// without background dimming and at 80% opacity. Its size is the width and height
		// dimensions plus 100 and 50 px.
		dialogWindow.setGravity(Gravity.LEFT|Gravity.TOP);
		lp.x=(int) mContext.getResources().getDimension(R.dimen.player_set_dia_start_x);
		lp.y=(int) mContext.getResources().getDimension(R.dimen.player_set_dia_start_y);
		lp.alpha = 0.80f;
		dialogWindow.setAttributes(lp);
		dialog.setView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		int mWidth=(int) mContext.getResources().getDimension(R.dimen.player_set_width);
		int mHeight=(int) mContext.getResources().getDimension(R.dimen.player_set_height);
		dialog.getWindow().setLayout(mWidth+100, mHeight+50);
		dialog.show();
		
	}
	
	/**
	 * 控制播放器比例样式
	 */
	private void settingPlayeV50() {
		// Each settingPlayeV method disables the option that is active and enables the other
		// three.
		mFullscreen.setEnabled(true);
		mHundred.setEnabled(true);
		mSeventyfive.setEnabled(true);
		mHalf.setEnabled(false);
	}

	private void settingPlayeV75() {
		mFullscreen.setEnabled(true);
		mHundred.setEnabled(true);
		mSeventyfive.setEnabled(false);
		mHalf.setEnabled(true);
	}

	private void settingPlayeV100() {
		mFullscreen.setEnabled(true);
		mHundred.setEnabled(false);
		mSeventyfive.setEnabled(true);
		mHalf.setEnabled(true);

	}

	private void settingPlayeVall() {

		mFullscreen.setEnabled(false);
		mHundred.setEnabled(true);
		mSeventyfive.setEnabled(true);
		mHalf.setEnabled(true);
	}

	public void setMPCListener(
			MediaPlayerControlListener mPCListener) {
		MPCListener = mPCListener;
	}

	public void setMediaPlayerControlListener(MediaPlayerControlListener mPlayer) {
		this.mPlayer = mPlayer;
	}

	public void fling(long x) {

		// Ends a fling gesture by seeking to the bar progress that updateSeekBar left behind, then
		// restarting playback and the progress loop.
		int progress = mSeekBar.getProgress();
		mVv.seekTo(progress);
		mVv.start();
		startTiming();
	}

	public void updateSeekBar(long x) {
		// Gesture drag. Playback pauses and x is subtracted from the bar progress, clamped at 0:
		// 60000 with x 15000 gives 45000, and x -15000 gives 75000.
		if (mVv.isPlaying()) {
			mVv.pause();
		}
		currntTime = mSeekBar.getProgress() - x;
		if (currntTime < 0) {
			currntTime = 0;
		}
		long durTime = mVv.getDuration();
		if (durTime > 0 && currntTime <= durTime) {
			mHasplayed1.setText(StringUtils.generateTime(currntTime));
			mTimeLarge.setText("/" + StringUtils.generateTime(durTime));
			mHasplayed.setText(StringUtils.generateTime(currntTime));
			mTime.setText("/" + StringUtils.generateTime(durTime));
		}
		mSeekBar.setProgress((int) currntTime);
		mSeekBar1.setProgress((int) currntTime);
	}

	public void updateSound(float jumpT, int mCurrentVol) {
		if (palyer_sound_seekbar != null) {
			int max = palyer_sound_seekbar.getMax();
			// The bar is inverted. With max 15, volume 5 and jump 2.6, (int)7.6 gives 7, so the
			// progress is 8. Results below 0 are clamped to 0.
			int progress = max - (int) (mCurrentVol + jumpT);
			if (progress < 0) {
				progress = 0;
			}
			palyer_sound_seekbar.setProgress(progress);
		}
	}

	public void setSoundVol(int mCurrentVol) {
		if (palyer_sound_seekbar != null) {
			int max = palyer_sound_seekbar.getMax();
			// Inverted as in updateSound: max 15 and volume 5 give a progress of 10.
			palyer_sound_seekbar.setProgress((max - mCurrentVol));
		}
	}



	private Thread thread;

	public void readHistory() {
		if (mImgUrl == null && mImgUrl == "") {
			mImgUrl = " ";
		}
		// Needs mMvInfo and mVv. The record saved through MHistoryData holds the video id, the
		// episode, the current time in milliseconds and the playback position.
		String title = mMvInfo.title;
		int mCurrentIndex2 = mMvInfo.currentIndex;
		long mid2 = mMvInfo.mid;
		currentPlay = mVv.getCurrentPosition();
		long time1 = System.currentTimeMillis();

		UtilsManager.getInstance().spUtils.getString("phoneNum");
		UtilsManager.getInstance().spUtils.getString("userId");
		UtilsManager.getInstance().phoneUtils.getLocalMacAddress();

		MHistoryData mHistoryD = new MHistoryData();
		ComDataType pDtType = new ComDataType();
		pDtType.pReqQueType = SAVEHSDATA;
		mHistoryD.saveMHSData(pDtType, mid2, mCurrentIndex2, time1, currentPlay);

		new StringBuilder(String.valueOf(title))
		.append(mCurrentIndex2).append(",").append(mImgUrl)
		.append(",").append(time1).append(",").append(mid2)
		.append(",").append(mCurrentIndex2).append(",").append(currentPlay)
		.append(";").toString();
	}

	private void cancleCache() {
		// Hides the item marker only when itemTv, itemRl and itemIv are all set.
		if (itemTv!=null && itemRl!=null && itemIv!=null ) {

			itemIv.setVisibility(View.GONE);

		}
	}

	public void setTilte(String fileName) {
		// Null-safe, because the title view may not be inflated yet.
		if (mTitleLarge!=null) {
			mTitleLarge.setText(fileName);
		}

	}
	public void hideAllUi(int mType) {
		// Types 2 and 3 both switch to special-play mode. Other values do nothing.
		switch (mType) {
		case 2:
			hideControllerUi();
			break;
		case 3:
			hideControllerUi();
			break;
		}

	}
	/**
	 * 布局影藏
	 */
	private void hideControllerUi() {
		// Hides the episode/cache bar, makes the lock button invisible while keeping its space,
		// and sets isSpecialPlay, which changes how back, definition and STARTPLAY behave.
		if (player_selections_and_cathe!=null) {
			player_selections_and_cathe.setVisibility(View.GONE);
		}
	
		mLock.setVisibility(View.INVISIBLE);
		isSpecialPlay = true;
	}
}

/*
 * A full-screen player controller: it inflates its own layout, wires the top and bottom bars, and
 * turns button taps into calls on the inherited mPlayer. Each timer tick reads the player's
 * position and duration and moves the seek bar and time text. An InfoPlayList arrives through
 * updateVideoEpisodeState and is then stepped by the previous/next buttons, by the episode popup,
 * or by onJudgeEnd once playback passes the skip-after position. The settings and episode popups
 * are sized from the measured bar heights and are closed together with the bars in onHide. The
 * inherited mVideoSeekTouch flag keeps timer updates from moving the bar while the user drags it.
 */
package com.lp.player.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lp.player.core.view.PlayerEpisodePopupView;
import com.lp.player.core.view.PlayerLightView;
import com.lp.player.core.view.PlayerLockView;
import com.lp.player.core.view.PlayerSeekView;
import com.lp.player.core.view.PlayerSettingPopupView;
import com.lp.player.core.view.PlayerVideoSeekBar;
import com.lp.player.core.view.PlayerVolumeView;
import com.lp.player.util.DeviceUtils;
import com.lp.player.util.StringUtils;
import com.obteren.android.phone.R;
import com.obteren.android.phone.sSApplication;
import com.obteren.android.phone.bin.detail.DetailPlayerActivity;
import com.obteren.android.phone.bin.detail.info.InfoPlayList;
import com.obteren.android.phone.util.UtilManager;

/**
 * 媒体控制器（大窗口模式）
 */
public class MediaControllerLarge extends MediaControllerBase implements View.OnClickListener {

	// 顶部布局
	private RelativeLayout mRltTop;
	private TextView mTxtTitle;
	private PlayerLockView mImgLock;
	/**
	 * Anchor view passed to the settings popup's show call in onClick.
	 */
	public ImageView mImgSetting;
	public ImageView mImgDownload;

	// 底部布局
	private RelativeLayout mRltBottom;
	private TextView mTxtPlayposition;//播放进度
	private PlayerVideoSeekBar mSeekBarVideoProgress;
	private ImageView mIvVideoPlayback;//播放/暂停
	private ImageView mIvVideoNext;//下一集
	private ImageView mIvVideoPrenext;//上一集
	/**
	 * Marked selected while the episode popup is open; the popup's dismiss callback clears it.
	 */
	public RelativeLayout mLyEpisode;
	private ImageView mImgSmallwindow;
	public ImageView mCollectView;

	// 剧集
	private InfoPlayList mInfoPlayList;

	// 剧集对话框
	private PlayerEpisodePopupView mEpisodePopupView;

	/**
	 * Created in initViews; its definition callback forwards the chosen value to the player.
	 */
	private PlayerSettingPopupView mSettingPopupView;

	/**
	 * declare method
	 * */
	public MediaControllerLarge(Context context, AttributeSet attrs,
			int defStyle) {
		// The layout must be inflated into this view before initViews, because every findViewById
		// there looks up children of this layout.
		super(context, attrs, defStyle);
		mLayoutInflater.inflate(R.layout.player_controller_large, this);
		initViews();
		initListeners();
		this.context = context;
	}

	/**
	 * Cast to DetailPlayerActivity by the previous/next buttons, so the host context must be that
	 * activity or the cast throws ClassCastException.
	 */
	private Context context;

	public MediaControllerLarge(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutInflater.inflate(R.layout.player_controller_large, this);
		initViews();
		initListeners();
		this.context = context;
	}

	public MediaControllerLarge(Context context) {
		super(context);
		mLayoutInflater.inflate(R.layout.player_controller_large, this);
		initViews();
		initListeners();
		this.context = context;
	}

	/***************************************
	 * inherit from android.view.ViewGroup
	 *************************************/
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The same stop call onJudgeEnd makes after switching episodes is made here when the view
		// leaves its window.
		stopDetermineTheEnd();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// When built from XML, views are looked up again, listeners re-registered and both popups
		// recreated, replacing those made in the constructor.
		initViews();
		initListeners();
	}

	// 控制器事件
	@Override
	void onShow() {
		mRltTop.setVisibility(VISIBLE);
		mRltBottom.setVisibility(VISIBLE);
	}

	@Override
	void onHide() {
		mRltTop.setVisibility(INVISIBLE);
		mRltBottom.setVisibility(INVISIBLE);

		// The popups are separate objects, so hiding the bars leaves them open; each is closed
		// here only if it is showing.
		if (mEpisodePopupView.isShowing()) {
			mEpisodePopupView.hide();
		}
		if (mSettingPopupView.isShowing()) {
			mSettingPopupView.hide();
		}
	}

	@Override
	void onGestureDoubleTap() {
		// The small-window button also routes here, so both paths call toggleVideoMode with 1.
		mPlayer.toggleVideoMode(1);
	}

	@Override
	void onJudgeEnd() {
		long skip = mPlayer.getSkipAfterPosition();
		long current = mPlayer.getCurrentPosition();
		// 播放满5分钟时弹出对话框
		PlayerView player = (PlayerView) mPlayer;
		// 5*60*1000 is 300000 ms; every call with the position at or past that mark and
		// infoMovieDetail set calls showDialog again. The cast requires mPlayer to be a
		// PlayerView.
		if (player.infoMovieDetail!=null && current>=5*60*1000) {
			System.out.println("onJudgeEnd---播放到5分钟了");
			player.showDialog();
		}

		// Example: skip 1500000 and current 1500200 with a list that canNext moves to the next
		// index and stops the end check; on the last episode the player is stopped instead.
		if (skip < current && mInfoPlayList != null) {
			if (mInfoPlayList.canNext()) {
				// The shared InfoPlayList is changed in place, then handed to the player.
				mInfoPlayList.currentIndex++;
				mPlayer.onEpisodeChange(mInfoPlayList);
				stopDetermineTheEnd();
			} else {
				mPlayer.stop();
			}
		}
	}

	// 定时器
	@Override
	void onTimerTicker() {
		long curTime = mPlayer.getCurrentPosition();
		long durTime = mPlayer.getDuration();
		// A duration of 0 (not yet known) is skipped to avoid dividing by zero; e.g. 45000 of
		// 90000 ms gives 0.5.
		if (durTime > 0 && curTime <= durTime) {
			float percentage = (float) curTime / durTime;
			updateVideoProgress(percentage);
		}
	}

	/***************************************
	 * inherit from android.view.View.OnClickListener
	 *************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_video_download:
			// 下载
			mPlayer.download();
			break;
		case R.id.iv_more:
			// Example: view height 1080, top bar 120, bottom bar 150 and margin 20 give
			// remainHeight 810 and popup height 770, placed at y 60+20=80 under mImgSetting, with
			// half the screen width.
			int tMarginTop = getContext().getResources().getDimensionPixelOffset(R.dimen.controller_largestyle_setting_show_margin_top);
			int tTopHeight = mRltTop.getMeasuredHeight();
			int tBottomHeight = mRltBottom.getMeasuredHeight();
			int remainHeight = getMeasuredHeight()-tTopHeight-tBottomHeight;
			int width = DeviceUtils.getScreenWidth(mContext)/2;
			int height = remainHeight - tMarginTop*2;
			// The clamp only applies when the margin is zero or negative, since otherwise height
			// is already below remainHeight.
			if (height >= remainHeight) {
				height = remainHeight;
			}
			mSettingPopupView.show(mImgSetting, 0, tTopHeight/2+tMarginTop, width, height);
			show(0);
			break;
		case R.id.iv_video_prenext:
			// 剧集上一级
			if (mInfoPlayList != null) {
				// Bounds are not checked here; updateVideoEpisodeState hides this button when
				// canPrenext is false, and an INVISIBLE view receives no taps.
				mInfoPlayList.currentIndex -= 1;
				mPlayer.onEpisodeChange(mInfoPlayList);
				((DetailPlayerActivity) context).setSmallTitle(mInfoPlayList);
			}
			// stopIndex is reset to -1 after every press, even with no playlist, and commit writes
			// it synchronously.
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(sSApplication.mContext);
			SharedPreferences.Editor editor = pref.edit();
			editor.putLong("stopIndex", -1);
			editor.commit();
			break;
		case R.id.iv_video_playback:
			// Pausing calls show(0) and resuming calls show(), so the two paths leave the
			// controller in different display states.
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				show(0);
			} else if (!mPlayer.isPlaying()) {
				mPlayer.start();
				show();
			}
			break;
		case R.id.iv_video_next:
			// 剧集下一级
			if (mInfoPlayList != null) {
				// Mirrors the previous button but adds one; updateVideoEpisodeState hides it when
				// canNext is false.
				System.out.println("当前播放的ep-before："+mInfoPlayList.currentIndex);
				mInfoPlayList.currentIndex += 1;
				mPlayer.onEpisodeChange(mInfoPlayList);
				System.out.println("当前播放的ep-after："+mInfoPlayList.currentIndex);
				((DetailPlayerActivity) context).setSmallTitle(mInfoPlayList);
			}
			SharedPreferences mpref = PreferenceManager
					.getDefaultSharedPreferences(sSApplication.mContext);
			SharedPreferences.Editor medditor = mpref.edit();
			medditor.putLong("stopIndex", -1);
			medditor.commit();
			break;
		case R.id.layout_episode:
			// Taps are ignored while the popup has no data, a null video list, or zero entries.
			if (mEpisodePopupView.getData()==null||mEpisodePopupView.getData().videos==null||!(mEpisodePopupView.getData().getSize()>0)) {
				break;
			}
			// 剧集
			int tMarginTop2 = getContext().getResources().getDimensionPixelOffset(R.dimen.controller_largestyle_setting_show_margin_top);
			int tTopHeight2 = mRltTop.getMeasuredHeight();
			int tBottomHeight2 = mRltBottom.getMeasuredHeight();
			int remainHeight2 = getMeasuredHeight()-tTopHeight2-tBottomHeight2;
			int width2 = DeviceUtils.getScreenWidth(mContext)/2;
			int height2 = remainHeight2 - tMarginTop2*2;
			if (height2 >= remainHeight2) {
				height2 = remainHeight2;
			}
			// Example: status bar 60, top bar 120 and margin 20 give y 200, and x is a third of
			// the screen width, with mRltTop as the anchor.
			int x = DeviceUtils.getScreenWidth(mContext)/3;
			int y = UtilManager.getInstance().mUtilPhone.getStatusBarHeight() + tTopHeight2 + (tMarginTop2);
			mEpisodePopupView.show(mRltTop, x, y, width2, height2);
			// Stays selected until the popup's onPopupViewDismiss callback clears it.
			mLyEpisode.setSelected(true);
			show(0);
			break;
		case R.id.iv_video_smallwindow:
			onGestureDoubleTap();
			break;
		case R.id.large_play_collect:
			mPlayer.collect();
			break;
		default:
			break;
		}
	}

	/***************************************
	 * inherit from android.view.ViewGroup
	 *************************************/
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/***************************************
	 * declare method
	 *************************************/
	public void updateVideoTitle(String videoTitle) {
		// A null or empty title is ignored, so the previous title stays on screen.
		if (!TextUtils.isEmpty(videoTitle)) {
			mTxtTitle.setText(videoTitle);
			System.out.println("updateVideoTitle---" + videoTitle);
		}
	}

	/**
	 * Both branches enable the button; only the icon differs.
	 */
	public void updateVideoPlaybackState(boolean isPlaying) {
		if (isPlaying) {
			mIvVideoPlayback
					.setImageResource(R.drawable.player_controller_video_pause_selector);
			mIvVideoPlayback.setEnabled(true);
		} else {
			mIvVideoPlayback
					.setImageResource(R.drawable.player_controller_video_start_selector);
			mIvVideoPlayback.setEnabled(true);
		}
	}

	/**
	 * Values outside 0..1 are ignored. With max 1000, 0.25 gives progress 250; the bar is not
	 * moved while the user is dragging, but the time text is still refreshed.
	 */
	public void updateVideoProgress(float percentage) {
		if (percentage >= 0 && percentage <= 1) {
			int progress = (int) (mSeekBarVideoProgress.getMax() * percentage);
			if (!mVideoSeekTouch) {
				mSeekBarVideoProgress.setProgress(progress);
			}
			long curTime = mPlayer.getCurrentPosition();
			long durTime = mPlayer.getDuration();
			// Position and duration are read again from the player rather than taken from
			// percentage.
			if (durTime > 0 && curTime <= durTime) {
				mTxtPlayposition.setText(StringUtils.generateTime(curTime)
						+ "/" + StringUtils.generateTime(durTime));
			}
		}
	}

	/**
	 * Empty hooks; next/previous visibility is set in updateVideoEpisodeState.
	 */
	public void updateVideoNextState() {
	}

	public void updateVideoPrenextState() {
	}

	/**
	 * pInfo must be non-null, since canNext is called on it directly. INVISIBLE keeps each
	 * button's layout space when hidden.
	 */
	public void updateVideoEpisodeState(InfoPlayList pInfo) {
		mInfoPlayList = pInfo;
		mEpisodePopupView.setData(pInfo);
		System.out.println("updateVideoEpisodeState----上一级");
		if (pInfo.canNext()) {
			mIvVideoNext.setVisibility(VISIBLE);
		} else {
			mIvVideoNext.setVisibility(INVISIBLE);
		}

		if (pInfo.canPrenext()) {
			mIvVideoPrenext.setVisibility(VISIBLE);
			System.out.println("可以上一级");
		} else {
			mIvVideoPrenext.setVisibility(INVISIBLE);
			System.out.println("不可以上一级");
		}
	}

	/***************************************
	 * private method
	 *************************************/
	private void initViews() {
		// 顶部布局
		mRltTop = (RelativeLayout) findViewById(R.id.layout_controller_top);
		mTxtTitle = (TextView) findViewById(R.id.tv_title);
		mImgLock = (PlayerLockView) findViewById(R.id.play_view_lock);
		mImgSetting = (ImageView) findViewById(R.id.iv_more);
		mImgDownload = (ImageView) findViewById(R.id.iv_video_download);

		// 底部布局
		mRltBottom = (RelativeLayout) findViewById(R.id.layout_controller_bottom);
		mTxtPlayposition = (TextView) findViewById(R.id.tv_video_current_time);
		mSeekBarVideoProgress = (PlayerVideoSeekBar) findViewById(R.id.seekbar_video_progress);
		mIvVideoPlayback = (ImageView) findViewById(R.id.iv_video_playback);
		mIvVideoNext = (ImageView) findViewById(R.id.iv_video_next);
		mIvVideoPrenext = (ImageView) findViewById(R.id.iv_video_prenext);
		mLyEpisode = (RelativeLayout) findViewById(R.id.layout_episode);
		mImgSmallwindow = (ImageView) findViewById(R.id.iv_video_smallwindow);
		this.mCollectView = (ImageView) this.findViewById(R.id.large_play_collect);

		// 提示布局
		mWidgetLightView = (PlayerLightView) findViewById(R.id.widget_light_view);
		// These hint views are assigned to inherited fields.
		mWidgetVolumeView = (PlayerVolumeView) findViewById(R.id.widget_volume_view);
		mWidgetSeekView = (PlayerSeekView) findViewById(R.id.widget_seek_view);

		// 剧集对话框
		mEpisodePopupView = new PlayerEpisodePopupView(mContext);

		// Each initViews call builds new popups, so a second call replaces the earlier instances
		// and their callbacks.
		mSettingPopupView = new PlayerSettingPopupView(mContext);
	}

	private void initListeners() {
		// Must run after initViews, since it registers on the views that method looks up.
		mImgSetting.setOnClickListener(this);
		mImgDownload.setOnClickListener(this);
		mIvVideoPlayback.setOnClickListener(this);
		mIvVideoNext.setOnClickListener(this);
		mIvVideoPrenext.setOnClickListener(this);
		mLyEpisode.setOnClickListener(this);
		mImgSmallwindow.setOnClickListener(this);
		this.mCollectView.setOnClickListener(this);

		mSeekBarVideoProgress
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The flag is cleared first so timer ticks can move the bar again after
						// the seek.
						mVideoSeekTouch = false;
						int progress = seekBar.getProgress();
						// Progress 0 is included, so releasing at the very start seeks to 0.
						// With max 1000, progress 250 and a 120000 ms duration, the seek goes to
						// 30000 ms.
						int maxProgress = seekBar.getMax();
						if (progress >= 0 && progress <= maxProgress) {
							float percentage = (float) progress / maxProgress;
							int position = (int) (mPlayer.getDuration() * percentage);
							mPlayer.seekTo(position);
							// Playback resumes after the seek even if it was paused before the
							// drag.
							mPlayer.start();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						// While set, updateVideoProgress leaves the bar under the user's finger.
						mVideoSeekTouch = true;
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Only user drags keep the controller shown; setProgress calls from the
						// timer do not.
						if (fromUser) {
							show();
						}
					}
				});

		// Both branches do the same: store the lock flag, tell the player, and show the
		// controller.
		mImgLock.setCallback(new PlayerLockView.Callback() {
			@Override
			public void onActionLockMode(boolean isLockMode) {
				if (isLockMode) {
					mScreenLock = isLockMode;
					mPlayer.onRequestLockMode(isLockMode);
					show();
				} else {
					mScreenLock = isLockMode;
					mPlayer.onRequestLockMode(isLockMode);
					show();
				}
			}
		});

		mEpisodePopupView.setCallback(new PlayerEpisodePopupView.Callback() {
			@Override
			public void onEpisodeSelected(InfoPlayList data) {
				// Unlike the previous/next buttons, this path leaves mInfoPlayList and stopIndex
				// untouched and passes the popup's data straight to the player.
				mEpisodePopupView.hide();
				mPlayer.onEpisodeChange(data);
				System.out.println("mEpisodePopupView-------"+"onEpisodeChange");
			}

			@Override
			public void onPopupViewDismiss() {
				mLyEpisode.setSelected(false);
			}
		});

		mSettingPopupView.setCallback(new PlayerSettingPopupView.Callback() {

			@Override
			public void onDefinitionChanged(int definition) {
				// The definition value is passed on unchanged.
				mPlayer.onDefinitionChange(definition);
			}

			@Override
			public void onPopupViewDismiss() {

			}
		});
	}
}

/*
 * A compact windowed player controller with download, play/pause, fullscreen and collect buttons,
 * each routed to the inherited mPlayer. The timer tick turns position over duration into a
 * seek-bar fraction; unlike the full-screen controller there is no time text, no episode handling
 * and no end check. Releasing the seek bar seeks to the matching position and resumes playback,
 * while the inherited mVideoSeekTouch flag stops the timer from moving the bar during a drag.
 */
package com.lp.player.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lp.player.core.view.PlayerVideoSeekBar;
import com.obteren.android.phone.R;

/**
 * 媒体控制器（窗口模式）
 */
public class MediaControllerSmall extends MediaControllerBase implements
		View.OnClickListener {

	// 顶部布局
	private RelativeLayout mRltTop;
	private ImageView mImgDownload;

	// 底部布局
	private RelativeLayout mRltBottom;
	private ImageView mImgPlayStop;
	private ImageView mImgFullscreen;
	private PlayerVideoSeekBar mSekPlay;
	public ImageView mCollectView;

	/**
	 * declare method
	 * */
	public MediaControllerSmall(Context context) {
		super(context);
		// Here the context is stored before inflating, whereas the full-screen controller stores
		// it last.
		this.context = context;
		mLayoutInflater.inflate(R.layout.player_controller_small, this);
		initViews();
		initListeners();
	}
	
	private Context context;

	public MediaControllerSmall(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mLayoutInflater.inflate(R.layout.player_controller_small, this);
		initViews();
		initListeners();
	}

	public MediaControllerSmall(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		mLayoutInflater.inflate(R.layout.player_controller_small, this);
		initViews();
		initListeners();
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
		// Nothing is stopped on detach, matching the empty onJudgeEnd.
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// When built from XML, views are looked up again and listeners re-registered on top of the
		// constructor's set.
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
	}

	@Override
	void onGestureDoubleTap() {
		// The fullscreen button routes here too, so both paths call toggleVideoMode with 3.
		mPlayer.toggleVideoMode(3);
	}
	
	/**
	 * Left empty, so this controller never moves to another episode or stops at the end.
	 */
	@Override
	void onJudgeEnd() {
	}

	// 定时器
	@Override
	void onTimerTicker() {
		long curTime = mPlayer.getCurrentPosition();
		long durTime = mPlayer.getDuration();
		// A duration of 0 is skipped to avoid dividing by zero; e.g. 30000 of 120000 ms gives
		// 0.25.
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
		case R.id.iv_video_playback:
			// Pausing calls show(0) and resuming calls show(), as in the full-screen controller.
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				show(0);
			} else if (!mPlayer.isPlaying()) {
				mPlayer.start();
				show();
			}
			break;
		case R.id.iv_video_fullscreen:
			onGestureDoubleTap();
			break;
		case R.id.play_small_collect:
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
	public void updateVideoProgress(float percentage) {
		// Only the bar is updated, and not while the user is dragging it; with max 1000, 0.5 gives
		// progress 500.
		if (percentage >= 0 && percentage <= 1) {
			int progress = (int) (mSekPlay.getMax() * percentage);
			if (!mVideoSeekTouch) {
				mSekPlay.setProgress(progress);
			}
		}
	}

	/**
	 * Uses the plain normal drawables rather than the selectors used by the full-screen
	 * controller; both branches enable the button.
	 */
	public void updateVideoPlaybackState(boolean isPlaying) {
		if (isPlaying) {
			mImgPlayStop
					.setImageResource(R.drawable.player_controller_video_pause_normal);
			mImgPlayStop.setEnabled(true);
		} else {
			mImgPlayStop
					.setImageResource(R.drawable.player_controller_video_start_normal);
			mImgPlayStop.setEnabled(true);
		}
	}
	

	/***************************************
	 * private method
	 *************************************/
	private void initViews() {
		// 顶部布局
		mRltTop = (RelativeLayout) findViewById(R.id.layout_controller_top);
		mImgDownload = (ImageView) findViewById(R.id.iv_video_download);

		// 底部布局
		mImgPlayStop = (ImageView) findViewById(R.id.iv_video_playback);
		mRltBottom = (RelativeLayout) findViewById(R.id.layout_controller_bottom);
		mImgFullscreen = (ImageView) findViewById(R.id.iv_video_fullscreen);
		mSekPlay = (PlayerVideoSeekBar) findViewById(R.id.seekbar_video_progress);
		this.mCollectView = (ImageView) this.findViewById(R.id.play_small_collect);
	}

	private void initListeners() {
		// Must run after initViews, because these views are looked up there.
		mImgDownload.setOnClickListener(this);
		mImgPlayStop.setOnClickListener(this);
		mImgFullscreen.setOnClickListener(this);
		this.mCollectView.setOnClickListener(this);

		mSekPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Cleared before the seek so timer ticks can move the bar again.
				mVideoSeekTouch = false;
				int progress = seekBar.getProgress();
				int maxProgress = seekBar.getMax();
				// Progress 0 is included, so releasing at the start seeks to the beginning. For example,
				// 500 / 1000 of a 90000 ms duration seeks to 45000 ms, and playback then resumes.
				if (progress >= 0 && progress <= maxProgress) {
					float percentage = (float) progress / maxProgress;
					int position = (int) (mPlayer.getDuration() * percentage);
					mPlayer.seekTo(position);
					mPlayer.start();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// While set, updateVideoProgress leaves the bar where the user holds it.
				mVideoSeekTouch = true;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags keep the controller shown; timer-driven setProgress calls do
				// not.
				if (fromUser) {
					show();
				}
			}
		});
	}

}

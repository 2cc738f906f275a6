/*
 * A popup with a seek bar that sets the music stream volume. show reads the current volume into
 * the bar and opens the window. After that, each progress change converts progress out of 100 into
 * a volume level, applies it through the AudioManager given to show and reports it to the
 * Callback. The isShowUpdateProgress flag lets the one progress change made by show itself pass
 * without setting the volume back.
 */
package com.lp.player.core.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.obteren.android.phone.R;

public class PlayerVolumePopupView {

	private static final int MAX_PROGRESS = 100;
	private Context mContext;
	private PlayerVolumeSeekBar mSeekBarVolumeProgress;
	
	private AudioManager mAudioManager;
	
	private PopupWindow mPopupWindow;
	private boolean isShowing = false;
	
	// 软件优化-避免AudioManager.setStreamVolume 和 OnSeekBarChangeListener.onProgressChanged 循环调用
	private volatile boolean isShowUpdateProgress = false;
	
	public PlayerVolumePopupView(Context context) {
		mContext = context;
		init();
	}
	
	private void init() {
		View root = LayoutInflater.from(mContext).inflate(R.layout.player_volume_popup_view, null);
		mSeekBarVolumeProgress = (PlayerVolumeSeekBar) root.findViewById(R.id.seekbar_volume_progress);
		mSeekBarVolumeProgress.setMax(MAX_PROGRESS);
		mSeekBarVolumeProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Consumes the flag, so only the single change posted by show is skipped and later
				// changes set the volume.
				if (isShowUpdateProgress) {
					isShowUpdateProgress = false; 
				} else {
					// Volume is the share of the maximum, truncated: with a maximum of 15,
					// progress 50 gives 0.5 and volume 7, and progress 99 gives 14.
					float percentage = (float)progress / (float)seekBar.getMax();
					if (percentage < 0 || percentage > 1) {
					} else {
						// Until show receives a non-null AudioManager, moving the bar changes
						// nothing.
						if (mAudioManager != null) {
							int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
							int newVolume = (int) (maxVolume * percentage);
							mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
							
							if (mCallback != null) {
								mCallback.onVolumeProgressChanged(mAudioManager, percentage);
							}
						}
					}
				}
			}
		});
		
		mPopupWindow = new PopupWindow(mContext);
		mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.player_controller_bg));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
					return true; // 吞噬
				}
				return false; // 透传
			}
		});
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				isShowing = false;
				
				if (mCallback != null) {
					mCallback.onPopupViewDismiss();
				}
			}
		});
		
		mPopupWindow.setContentView(root);
	}
	
	public void setPopupWindowBackgroundResource(int resId) {
		mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
	}
	
	public void show(View anchor, AudioManager audioManager, int x, int y, int width, int height) {
		// 以便设置音量
		mAudioManager = audioManager;
		
		if (mAudioManager != null) {
			int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Example: volume 7 of 15 gives about 0.467 and progress 46.
			float percentage =  (float) curVolume / maxVolume;
			// 为了避免OnSeekBarChangeListener.onProgressChanged中强制setStreamVolume，这里先置位isShowUpdateProgress再更新进度
			int progress = (int)(mSeekBarVolumeProgress.getMax() * percentage);
			mSeekBarVolumeProgress.post(new Runnable() {
				@Override
				public void run() {
					// The flag is raised only if the value really changes, because setting the
					// same progress fires no listener and the flag would then swallow the next
					// user move.
					isShowUpdateProgress = mSeekBarVolumeProgress.getProgress() != progress;
					mSeekBarVolumeProgress.setProgress(progress);
				}
			});
		}
		
		mPopupWindow.setWidth(width);
		mPopupWindow.setHeight(height);
		// NO_GRAVITY makes x and y plain offsets from the window's top-left corner.
		mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
		isShowing = true;
	}
	
	public void hide() {
		mPopupWindow.dismiss();
	}
	
	/**
	 * Reports the flag set by show and cleared by the dismiss listener.
	 */
	public boolean isShowing() {
		return isShowing;
	}
	
	private Callback mCallback;
	public void setCallback(Callback callback) {
		mCallback = callback;
	}
	
	public interface Callback {
		/**
		 * 音量发生变化 回调
		 */
		void onVolumeProgressChanged(AudioManager manager, float percentage);
		/**
		 * 音量Popup消除时回调
		 */
		void onPopupViewDismiss();
	}
}

/*
 * Vertical volume meter with one cell per step of the music stream's maximum volume. Touches map
 * the finger's height to a level, redraw the lit cells and report the new level. The system volume
 * is read only once, at construction.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的音量格：格数为音乐音量的最大值，点按或拖动设置音量，回调setYourVolume
 */
public class SoundView extends View {

	public interface OnVolumeChangedListener {
		void setYourVolume(int index);
	}

	private OnVolumeChangedListener mListener;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mMax;
	private int mIndex;

	public SoundView(Context context) {
		super(context);
		AudioManager tAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// At least 1, so the cell height in onDraw never divides by zero.
		mMax = Math.max(1, tAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		mIndex = tAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void setOnVolumeChangeListener(OnVolumeChangedListener pListener) {
		mListener = pListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float tY = Math.max(0, Math.min(getHeight(), event.getY()));
		// The top maps to mMax and the bottom to 0: max 15, height 300, touch at y 100 gives
		// round(15 * 200 / 300) = 10.
		int tIndex = Math.round(mMax * (getHeight() - tY) / Math.max(1, getHeight()));
		if (tIndex != mIndex) {
			mIndex = tIndex;
			invalidate();
			if (mListener != null) {
				mListener.setYourVolume(mIndex);
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float tCell = getHeight() / (float) mMax;
		for (int i = 0; i < mMax; i++) {
			// Cells below mIndex, counted from the bottom, are lit.
			mPaint.setColor(i < mIndex ? Color.WHITE : Color.DKGRAY);
			float tBottom = getHeight() - i * tCell;
			// Each cell fills 70% of its slot, leaving a gap above it.
			canvas.drawRect(0, tBottom - tCell * 0.7f, getWidth(), tBottom, mPaint);
		}
	}
}

/*
 * Detects shakes from the accelerometer. The constructor registers at game rate until stop is
 * called. Each reading at least UPTATE_INTERVAL_TIME ms after the last accepted one is compared
 * with that reading, and a fast enough change calls onShake.
 */
package com.obteren.android.phone.tool;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇：创建时开始监听加速度，两次读数之差够大时回调onShake
 */
public class ShakeListener implements SensorEventListener {

	public interface OnShakeListener {
		void onShake();
	}

	/** 两次读数的速度阈值 */
	private static final int SPEED_SHRESHOLD = 3000;
	/** 两次读数的最短间隔，毫秒 */
	private static final int UPTATE_INTERVAL_TIME = 70;

	private SensorManager mSensorManager;
	private OnShakeListener mListener;
	private float mLastX, mLastY, mLastZ;
	private long mLastTime;

	public ShakeListener(Context pContext) {
		mSensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		// With no sensor service or no accelerometer nothing is registered and onShake never
		// fires.
		Sensor tSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (tSensor != null) {
			mSensorManager.registerListener(this, tSensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setOnShakeListener(OnShakeListener pListener) {
		mListener = pListener;
	}

	public void stop() {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent pEvent) {
		long tNow = System.currentTimeMillis();
		long tInterval = tNow - mLastTime;
		// Readings under 70 ms apart are skipped and do not replace the stored sample.
		if (tInterval < UPTATE_INTERVAL_TIME) {
			return;
		}
		mLastTime = tNow;
		float tX = pEvent.values[0], tY = pEvent.values[1], tZ = pEvent.values[2];
		float tDx = tX - mLastX, tDy = tY - mLastY, tDz = tZ - mLastZ;
		mLastX = tX;
		mLastY = tY;
		mLastZ = tZ;
		// Change size per elapsed ms, times 10000: a change of 3 over 100 ms gives 300, while 21
		// over 70 ms reaches 3000. The first reading has mLastTime 0, so its huge interval only
		// stores the values.
		double tSpeed = Math.sqrt(tDx * tDx + tDy * tDy + tDz * tDz) / tInterval * 10000;
		if (tSpeed >= SPEED_SHRESHOLD && mListener != null) {
			mListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
	}
}

/*
 * Shows a countdown on a TextView, displaying the whole seconds left and keeping the view
 * unclickable while it ticks. When the timer finishes, it restores a retry label and makes the
 * view clickable again.
 */
package com.obteren.android.phone.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class UtilTimeCount extends CountDownTimer {

	private TextView mView;

	public UtilTimeCount(long millisInFuture, long countDownInterval,View pView) {
		super(millisInFuture, countDownInterval);
		// The cast requires pView to be a TextView.
		this.mView = (TextView) pView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mView.setClickable(false);  
		// Integer division truncates, so 59999 ms displays as 59.
		mView.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		mView.setText("重新获取");
		mView.setClickable(true);
	}
}

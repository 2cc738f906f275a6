/*
 * ImageView that, after setUserRound(true), clips its drawing to the largest circle centred in the
 * view before the normal image drawing runs; otherwise it draws as usual.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像控件：setUserRound(true)时图片裁成圆形显示
 */
public class RoundImageView extends ImageView {

	private boolean isUserRound;
	private Path mPath = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUserRound(boolean pRound) {
		isUserRound = pRound;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isUserRound) {
			// The path is rebuilt on each draw so it follows the current size.
			mPath.reset();
			mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
			canvas.clipPath(mPath);
		}
		super.onDraw(canvas);
	}
}

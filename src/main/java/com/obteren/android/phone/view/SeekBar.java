/*
 * Exposes the player module's PlayerVolumeSeekBar with only the layout-inflation constructor.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lp.player.core.view.PlayerVolumeSeekBar;

/**
 * 播放器的音量条，同播放器模块的音量条
 */
public class SeekBar extends PlayerVolumeSeekBar {

	public SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

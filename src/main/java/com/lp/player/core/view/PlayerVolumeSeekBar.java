package com.lp.player.core.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The volume popup's bar: the same bar as the progress bar.
 */
public class PlayerVolumeSeekBar extends PlayerVideoSeekBar {

    public PlayerVolumeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

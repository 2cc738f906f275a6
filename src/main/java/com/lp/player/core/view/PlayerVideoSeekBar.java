/*
 * A plain SeekBar subclass with no added behavior; its constructor only passes the context and XML
 * attributes up.
 */
package com.lp.player.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player's progress bar.
 */
public class PlayerVideoSeekBar extends SeekBar {

    public PlayerVideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.lp.player.core;

import android.graphics.Typeface;

/**
 * Player display settings.
 */
public class VP {

    /**
     * Subtitle typefaces by index: 0 default, 1 sans serif, 2 serif, 3 monospace.
     */
    private static final Typeface[] TYPEFACES = {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF,
            Typeface.MONOSPACE};

    public static Typeface getTypeface(int index) {
        return TYPEFACES[index];
    }
}

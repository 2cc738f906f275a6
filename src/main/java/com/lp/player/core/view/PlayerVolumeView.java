package com.lp.player.core.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

/**
 * The same tip as PlayerLightView, for a vertical drag that changes the music volume.
 */
public class PlayerVolumeView extends PlayerLightView {

    /**
     * The level as a share of the maximum, kept between moves because the stream volume has only
     * a few steps; -1 until a drag starts.
     */
    private float mLevel = -1;

    public PlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onGestureVolumeChange(float delta, AudioManager audioManager) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (mLevel < 0)
            mLevel = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
        mLevel = Math.max(0f, Math.min(1f, mLevel + delta));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(mLevel * max), 0);
        showLevel("音量", mLevel);
    }

    @Override
    public void hide(boolean now) {
        mLevel = -1;
        super.hide(now);
    }
}

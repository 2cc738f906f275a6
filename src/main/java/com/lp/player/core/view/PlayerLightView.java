package com.lp.player.core.view;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Tip shown while a vertical drag changes the window's brightness: onGestureLightChange for each
 * move, then hide when the drag ends.
 */
public class PlayerLightView extends TextView {

    private static final int HIDE_DELAY = 500;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public PlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * delta is the drag as a share of the view's height, upwards positive. A window that still
     * follows the system brightness starts from the system setting.
     */
    public void onGestureLightChange(float delta, Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        float light = lp.screenBrightness >= 0 ? lp.screenBrightness : Settings.System.getInt(
                getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        // Never fully dark: 0 would turn the screen off.
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, light + delta));
        window.setAttributes(lp);
        showLevel("亮度", lp.screenBrightness);
    }

    protected void showLevel(String label, float level) {
        removeCallbacks(mHide);
        setText(label + " " + Math.round(level * 100) + "%");
        setVisibility(View.VISIBLE);
    }

    public void hide(boolean now) {
        removeCallbacks(mHide);
        if (now)
            mHide.run();
        else
            postDelayed(mHide, HIDE_DELAY);
    }
}

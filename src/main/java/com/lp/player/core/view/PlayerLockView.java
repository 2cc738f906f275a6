/*
 * The view listens to its own clicks, and onClick flips the selected state before it calls the
 * callback, if one is set, so the callback always gets the state now shown.
 */
package com.lp.player.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Screen lock button. Each click toggles the lock; the selected state shows it.
 */
public class PlayerLockView extends ImageView implements View.OnClickListener {

    private Callback mCallback;

    public PlayerLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Because the flip comes first, isSelected() below returns the new state, and true means
        // locked.
        setSelected(!isSelected());
        if (mCallback != null) {
            mCallback.onActionLockMode(isSelected());
        }
    }

    public interface Callback {
        void onActionLockMode(boolean isLockMode);
    }
}

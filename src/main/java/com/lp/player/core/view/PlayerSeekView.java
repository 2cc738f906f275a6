/*
 * Shows a centered fast-forward or rewind overlay while a drag gesture scrubs through playback. A
 * caller starts with onGestureSeekBegin to fix the start and total positions. It then feeds drag
 * distances to onGestureSeekChange, which moves the target position, flips the direction icons and
 * refreshes the position text. It ends with onGestureSeekFinish, which returns the target and
 * clears the state. Each applied change shows the view through a Handler and re-arms a delayed
 * hide, so the overlay disappears one second after movement stops; hide lets callers remove it at
 * once or with a short fade.
 */
package com.lp.player.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lp.player.util.StringUtils;
import com.obteren.android.phone.R;

public class PlayerSeekView extends RelativeLayout {

    private static final int LEVEL_SEEK = 3600;

    private static final int MSG_SHOW = 0;
    private static final int MSG_HIDE = 1;

    private static final int MSG_PARAM_HIDE_NO_ANIMATION = 100;

    private static final int DEFAULT_TIMEOUT = 1000;

    /**
     * 拖动超出总时长时，距片尾保留的时长
     */
    private static final int SEEK_END_DELAY_TIME = 2000;

    private static final int SEEK_STATE_NONE = 0;
    private static final int SEEK_STATE_FORWARD = 1;
    private static final int SEEK_STATE_BACK = 2;

    private Context mContext;

    /**
     * 快进 快退布局
     */
    private RelativeLayout mLayoutSeekState;

    /**
     * 快进LOGO
     */
    private TextView mTvSeekStateFastForward;

    /**
     * 快退LOGO
     */
    private TextView mTvSeekStateRewind;

    /**
     * 当前播放位置以及总时长
     */
    private TextView mTvSeekCurrentPosition;
    private TextView mTvSeekTotalPosition;

    private Animation mAnimationHide;

    /**
     * Direction currently shown; icon visibility is touched only when this state changes, so
     * repeated moves in one direction leave the views alone.
     */
    private volatile int mSeekState = SEEK_STATE_NONE;
    /**
     * Gesture positions; -1 means no gesture is active, and onGestureSeekChange ignores input
     * while mTotalPosition is negative.
     */
    private long mInitPosition = -1;
    private long mTotalPosition = -1;
    private long mSeekPosition = -1;
    /**
     * System touch slop in pixels; drag distance must build up past it before the position moves.
     */
    private float mMinSeekDistance;

    /**
     * Bound to the looper of the thread that created the view, so the visibility changes requested
     * by show and hide run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case MSG_SHOW:
                setVisibility(View.VISIBLE);
                break;
            case MSG_HIDE:
                // Stops a fade already in progress so this hide request decides the outcome.
                clearAnimation();
                if (msg.arg1 == MSG_PARAM_HIDE_NO_ANIMATION) {
                    setVisibility(View.GONE);
                } else {
                    startAnimation(mAnimationHide);
                }
                break;
            }
        };
    };

    /**
     * Drag distance gathered since the last applied step; small deltas add up here instead of
     * being dropped.
     */
    private float mTotalDeltaSeekDistance = 0;

    public PlayerSeekView(Context context) {
        super(context);
        init(context);
    }

    public PlayerSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerSeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        mLayoutSeekState = (RelativeLayout) findViewById(R.id.layout_seek_status);
        mTvSeekStateFastForward = (TextView) findViewById(R.id.tv_seek_status_fastforward);
        mTvSeekStateRewind = (TextView) findViewById(R.id.tv_seek_status_rewind);
        mTvSeekCurrentPosition = (TextView) findViewById(R.id.tv_seek_current_position);
        mTvSeekTotalPosition = (TextView) findViewById(R.id.tv_seek_total_position);
    }

    /**
     * Inflates the overlay layout and adds it centered at its own size, then builds the fade used
     * by hide(false): alpha from 1 to 0.5 over 300 ms, after which the listener sets GONE.
     */
    private void init(Context context) {
        mContext = context;

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.player_seek_view, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(rootView, params);

        mLayoutSeekState = (RelativeLayout) findViewById(R.id.layout_seek_status);
        mTvSeekStateFastForward = (TextView) findViewById(R.id.tv_seek_status_fastforward);
        mTvSeekStateRewind = (TextView) findViewById(R.id.tv_seek_status_rewind);
        mTvSeekCurrentPosition = (TextView) findViewById(R.id.tv_seek_current_position);
        mTvSeekTotalPosition = (TextView) findViewById(R.id.tv_seek_total_position);

        mMinSeekDistance = ViewConfiguration.get(mContext).getScaledTouchSlop();

        mAnimationHide = new AlphaAnimation(1f, 0.5f);
        mAnimationHide.setInterpolator(new AccelerateInterpolator());
        mAnimationHide.setDuration(300);
        mAnimationHide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The alpha animation alone ends at half opacity; setting GONE here is what
                // removes the view.
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * Once enough distance has built up, the step as a share of totalSeekDistance, times half the
     * total duration, moves the target. Example: total 600000, accumulated 50 of totalSeekDistance
     * 1000 gives 0.05, so 600000 * 0.05 / 2 = 15000 is added; negative deltas move back the same
     * way.
     */
    public void onGestureSeekChange(float deltaSeekDistance, float totalSeekDistance) {
        if (mTotalPosition < 0) {
            return;
        }
        mTotalDeltaSeekDistance += deltaSeekDistance;
        if (Math.abs(mTotalDeltaSeekDistance) >= mMinSeekDistance) {
            float deltaSeekPercentage = mTotalDeltaSeekDistance / totalSeekDistance;
            mSeekPosition = (int) (mSeekPosition + mTotalPosition * deltaSeekPercentage / 2);

            // Direction is measured against the gesture's start position, not the previous step,
            // so the icon shows the net direction; a target equal to the start counts as rewind.
            if (mSeekPosition > mInitPosition) {
                if (mSeekState != SEEK_STATE_FORWARD) {
                    mSeekState = SEEK_STATE_FORWARD;

                    if (mTvSeekStateRewind.getVisibility() == View.VISIBLE) {
                        mTvSeekStateRewind.setVisibility(View.INVISIBLE);
                    }
                    if (mTvSeekStateFastForward.getVisibility() != View.VISIBLE) {
                        mTvSeekStateFastForward.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (mSeekState != SEEK_STATE_BACK) {
                    mSeekState = SEEK_STATE_BACK;

                    if (mTvSeekStateFastForward.getVisibility() == View.VISIBLE) {
                        mTvSeekStateFastForward.setVisibility(View.INVISIBLE);
                    }
                    if (mTvSeekStateRewind.getVisibility() != View.VISIBLE) {
                        mTvSeekStateRewind.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Below zero becomes 0; past the end the target stops SEEK_END_DELAY_TIME short of the
            // end when the total exceeds it, e.g. total 600000 with target 610000 gives 598000,
            // while shorter media clamps to the total.
            if (mSeekPosition < 0) {
                mSeekPosition = 0;
            } else if (mSeekPosition > mTotalPosition) {
                if (mTotalPosition > SEEK_END_DELAY_TIME) {
                    mSeekPosition = mTotalPosition - SEEK_END_DELAY_TIME;
                } else {
                    mSeekPosition = mTotalPosition;
                }
            }

            mTvSeekCurrentPosition.setText(StringUtils.generateTime(mSeekPosition));

            // Reset only after a step is applied, so the slop check starts over for the next step.
            mTotalDeltaSeekDistance = 0;
            show();
        }
    }

    /**
     * Accepts only 0 <= current <= total; otherwise the earlier state is kept, so after a finish
     * the following change calls stay ignored. The total label is set once here because it does
     * not change during a gesture.
     */
    public void onGestureSeekBegin(long currentPosition, long totalPosition) {
        if (currentPosition >= 0 && totalPosition >= 0 && currentPosition <= totalPosition) {
            mInitPosition = currentPosition;
            mTotalPosition = totalPosition;
            mSeekPosition = currentPosition;
            mSeekState = SEEK_STATE_NONE;
            mTvSeekTotalPosition.setText(StringUtils.generateTime(totalPosition));
        }
    }

    /**
     * Returns the last target, or -1 when no valid begin preceded it, and resets the fields so
     * later change calls are ignored until the next begin.
     */
    public long onGestureSeekFinish() {
        long resultSeekPosition = mSeekPosition;
        mTotalDeltaSeekDistance = 0;
        mInitPosition = -1;
        mTotalPosition = -1;
        mSeekPosition = -1;
        mSeekState = SEEK_STATE_NONE;
        return resultSeekPosition;
    }

    private void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Each call cancels pending hides and schedules a new immediate hide after timeMs, so the
     * overlay stays up while changes keep arriving; a timeMs of 0 or less leaves it visible with
     * no hide queued.
     */
    private void show(int timeMs) {
        mHandler.sendEmptyMessage(MSG_SHOW);

        mHandler.removeMessages(MSG_HIDE);
        if (timeMs > 0) {
            Message msgHide = mHandler.obtainMessage(MSG_HIDE);
            msgHide.arg1 = MSG_PARAM_HIDE_NO_ANIMATION;
            mHandler.sendMessageDelayed(msgHide, timeMs);
        }
    }

    /**
     * With now false the message carries no arg1 marker, so the handler plays the fade before
     * GONE.
     */
    public void hide(boolean now) {
        Message msgHide = mHandler.obtainMessage(MSG_HIDE);
        if (now) {
            msgHide.arg1 = MSG_PARAM_HIDE_NO_ANIMATION;
        }
        mHandler.sendMessage(msgHide);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}

/*
 * Shows a centered overlay during a horizontal seek gesture and turns finger travel into a target
 * playback position. A caller drives it in order. onGestureSeekBegin fixes the start and total
 * positions. onGestureSeekChange is fed each move and updates the target text and the direction
 * label. onGestureSeekFinish returns the target and resets the state. All visibility changes go
 * through mHandler: each applied move shows the overlay and reschedules a hide one second later,
 * while hide() lets the caller fade or remove it at once.
 */
package com.obteren.android.phone.view;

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

import com.obteren.android.phone.R;
import com.obteren.android.phone.utils.StringUtils;

public class PlayerSeekV extends RelativeLayout {

    private static final int LEVEL_SEEK = 3600;
    private static final int SEEK_STATE_NONE = 0;
    private static final int SEEK_STATE_FORWARD = 1;
    private static final int SEEK_STATE_BACK = 2;
    private static final int DEFAULT_TIMEOUT = 1000;
    /**
     * A drag past the end lands this far before the total, when the total is longer than this.
     */
    private static final int SEEK_END_DELAY_TIME = 2000;
    private static final int MSG_SHOW = 0;
    private static final int MSG_HIDE = 1;
    /**
     * Passed as arg1 of MSG_HIDE to ask for hiding without the fade.
     */
    private static final int MSG_PARAM_HIDE_NO_ANIMATION = 100;

    private Context mContext;
    private RelativeLayout mLayoutSeekState;
    private TextView mTvSeekStateFastForward;
    private TextView mTvSeekStateRewind;
    private TextView mTvSeekCurrentPosition;
    private TextView mTvSeekTotalPosition;

    /**
     * In each position field, -1 means no gesture is active; onGestureSeekBegin sets these fields
     * and onGestureSeekFinish resets them.
     */
    private volatile int mSeekState = SEEK_STATE_NONE;
    private long mInitPosition = -1;
    private long mTotalPosition = -1;
    private long mSeekPosition = -1;

    /**
     * MSG_HIDE first clears any running fade. With the no-animation flag the view goes GONE at
     * once; otherwise mAnimationHide fades it and its listener sets GONE when the fade ends.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SHOW:
                setVisibility(View.VISIBLE);
                break;
            case MSG_HIDE:
                clearAnimation();
                if (msg.arg1 == MSG_PARAM_HIDE_NO_ANIMATION) {
                    setVisibility(View.GONE);
                } else {
                    startAnimation(mAnimationHide);
                }
                break;
            }
        }
    };

    public PlayerSeekV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PlayerSeekV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerSeekV(Context context) {
        super(context);
        init(context);
    }

    /**
     * Resolves the same ids that init already resolved, after XML inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLayoutSeekState = (RelativeLayout) findViewById(R.id.layout_seek_status);
        mTvSeekStateFastForward = (TextView) findViewById(R.id.tv_seek_status_fastforward);
        mTvSeekStateRewind = (TextView) findViewById(R.id.tv_seek_status_rewind);
        mTvSeekCurrentPosition = (TextView) findViewById(R.id.tv_seek_current_position);
        mTvSeekTotalPosition = (TextView) findViewById(R.id.tv_seek_total_position);
    }

    private float mMinSeekDistance;
    /**
     * Inflates the overlay layout without a parent and adds it at wrap_content size, centered in
     * this view. The touch slop becomes the minimum travel that must build up before a move is
     * applied.
     */
    private void init(Context context) {
        mContext = context;
        View v = LayoutInflater.from(mContext).inflate(R.layout.player_seek_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(v, layoutParams);
        mLayoutSeekState = (RelativeLayout) findViewById(R.id.layout_seek_status);
        mTvSeekStateFastForward = (TextView) findViewById(R.id.tv_seek_status_fastforward);
        mTvSeekStateRewind = (TextView) findViewById(R.id.tv_seek_status_rewind);
        mTvSeekCurrentPosition = (TextView) findViewById(R.id.tv_seek_current_position);
        mTvSeekTotalPosition = (TextView) findViewById(R.id.tv_seek_total_position);
        mMinSeekDistance = ViewConfiguration.get(mContext).getScaledTouchSlop();
        // Fades from full to half opacity over 300 ms, speeding up as it goes; the end listener
        // then sets GONE, so the half-opacity state is never left on screen.
        mAnimationHide = new AlphaAnimation(1, 0.5f);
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
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * Collects travel from small moves that have not yet reached the touch slop; it is cleared
     * each time a step is applied.
     */
    private float mTotalDeltaSeekDistance = 0;
    /**
     * Ignored unless a valid onGestureSeekBegin is in effect. Each applied step moves the position
     * by the total length times half the collected fraction of totalSeekDistance. Example: with
     * total 600000, totalSeekDistance 1000 and 20 px collected, the fraction is 0.02 and the
     * position moves by 6000.
     */
    public void onGestureSeekChange(float deltaSeekDistance, float totalSeekDistance) {
        if (mTotalPosition < 0) {
            return;
        }
        mTotalDeltaSeekDistance += deltaSeekDistance;
        if (Math.abs(mTotalDeltaSeekDistance) >= mMinSeekDistance) {
            final float deltaSeekPercentage = mTotalDeltaSeekDistance / totalSeekDistance;
            mSeekPosition = (int) (mSeekPosition + mTotalPosition * deltaSeekPercentage / 2.0f);
            // Direction is judged against the start position, not the previous step, and a
            // position equal to the start counts as rewind; the labels are toggled only when the
            // direction changes.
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
            // Clamping happens after the direction is chosen. Below zero becomes 0. Past the end
            // becomes the total minus SEEK_END_DELAY_TIME when the total exceeds it (total 600000
            // gives 598000), otherwise the total itself.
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
            mTotalDeltaSeekDistance = 0;
            show();
        }
    }

    /**
     * Rejects a start outside 0..total and leaves the previous state untouched, so later moves
     * stay ignored if no gesture was active. Collected travel is not cleared here;
     * onGestureSeekFinish does that.
     */
    public void onGestureSeekBegin(long initPosition, long totalPosition) {
        if (initPosition < 0 || totalPosition < 0 || initPosition > totalPosition) {
            return;
        }
        mInitPosition = initPosition;
        mTotalPosition = totalPosition;
        mSeekPosition = initPosition;
        mSeekState = SEEK_STATE_NONE;
    	mTvSeekTotalPosition.setText(StringUtils.generateTime(totalPosition));
    }

    /**
     * Returns the target and ends the gesture; the result is -1 when no valid begin has happened
     * since the last finish.
     */
    public long onGestureSeekFinish() {
        final long resultSeekPosition = mSeekPosition;
        mTotalDeltaSeekDistance = 0;
        mInitPosition = -1;
        mTotalPosition = -1;
        mSeekPosition = -1;
        mSeekState = SEEK_STATE_NONE;
        return resultSeekPosition;
    }

    private Animation mAnimationHide;

    private void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the overlay and replaces any pending hide with a new one, without fade, timeout later.
     * Continued moves therefore keep it visible, and it disappears DEFAULT_TIMEOUT after the last
     * move. A timeout of 0 or less leaves it shown.
     */
    private void show(int timeout) {
        mHandler.sendEmptyMessage(MSG_SHOW);
        mHandler.removeMessages(MSG_HIDE);
        if (timeout > 0) {
            final Message msgHide = mHandler.obtainMessage(MSG_HIDE);
            msgHide.arg1 = MSG_PARAM_HIDE_NO_ANIMATION;
            mHandler.sendMessageDelayed(msgHide, timeout);
        }
    }

    /**
     * Posts a hide right away, faded unless noAnimation is set; a hide already scheduled by show
     * still fires later.
     */
    public void hide(boolean noAnimation) {
        final Message msgHide = mHandler.obtainMessage(MSG_HIDE);
        if (noAnimation) {
            msgHide.arg1 = MSG_PARAM_HIDE_NO_ANIMATION;
        }
        mHandler.sendMessage(msgHide);
    }

    /**
     * Reads only this view's own visibility flag, which stays VISIBLE while the fade runs.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}

package com.lp.player.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

import com.lp.player.core.view.PlayerLightView;
import com.lp.player.core.view.PlayerSeekView;
import com.lp.player.core.view.PlayerVolumeView;
import com.obteren.android.phone.bin.detail.info.InfoPlayList;

/**
 * Base of the media controllers. It shows the controls and hides them after a timeout, ticks the
 * subclass's progress display while shown, runs the end-of-episode check, and turns touches into
 * gestures: a tap toggles the controls, a double tap is the subclass's, a horizontal drag seeks, and
 * a vertical drag changes the brightness on the left half or the volume on the right half. While
 * the screen is locked only the taps work.
 */
public abstract class MediaControllerBase extends FrameLayout {

    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int TICK = 1000;

    private static final int MSG_HIDE = 1;
    private static final int MSG_TICK = 2;
    private static final int MSG_JUDGE_END = 3;

    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_LIGHT = 1;
    private static final int GESTURE_VOLUME = 2;
    private static final int GESTURE_SEEK = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    public MediaPlayerControlListener mPlayer;

    protected boolean mVideoSeekTouch = false;
    protected boolean mScreenLock = false;

    protected PlayerLightView mWidgetLightView;
    protected PlayerVolumeView mWidgetVolumeView;
    protected PlayerSeekView mWidgetSeekView;

    private Window mHostWindow;
    private AudioManager mAudioManager;
    private GestureDetector mGestureDetector;
    private boolean mNeedLight, mNeedVolume, mNeedSeek;
    private int mGesture = GESTURE_NONE;
    /** The controls are visible as inflated, until the first hide. */
    private boolean mShowing = true;

    /**
     * Each periodic message is sent again before it is handled, so the handler may stop it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_HIDE:
                hide();
                break;
            case MSG_TICK:
                sendEmptyMessageDelayed(MSG_TICK, TICK);
                if (mPlayer != null)
                    onTimerTicker();
                break;
            case MSG_JUDGE_END:
                sendEmptyMessageDelayed(MSG_JUDGE_END, TICK);
                if (mPlayer != null)
                    onJudgeEnd();
                break;
            }
        }
    };

    public MediaControllerBase(Context context) {
        super(context);
        init(context);
    }

    public MediaControllerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaControllerBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    abstract void onShow();

    abstract void onHide();

    abstract void onGestureDoubleTap();

    /**
     * Called every second between startDetermineTheEnd and stopDetermineTheEnd.
     */
    abstract void onJudgeEnd();

    /**
     * Called every second while the controls are shown.
     */
    abstract void onTimerTicker();

    public void setMediaPlayerControlListener(MediaPlayerControlListener player) {
        mPlayer = player;
    }

    /**
     * The window whose brightness the light gesture changes.
     */
    public void setHostWindow(Window window) {
        mHostWindow = window;
    }

    public void setNeedGestureDetector(boolean need) {
        mGestureDetector = need ? new GestureDetector(mContext, new GestureListener()) : null;
    }

    public void setNeedGestureAction(boolean needLight, boolean needVolume, boolean needSeek) {
        mNeedLight = needLight;
        mNeedVolume = needVolume;
        mNeedSeek = needSeek;
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * A timeout of 0 keeps the controls until hide. While the screen is locked they stay hidden.
     */
    public void show(int timeout) {
        if (mScreenLock) {
            hide();
            return;
        }
        if (!mShowing) {
            mShowing = true;
            onShow();
        }
        mHandler.removeMessages(MSG_TICK);
        mHandler.sendEmptyMessage(MSG_TICK);
        mHandler.removeMessages(MSG_HIDE);
        if (timeout > 0)
            mHandler.sendEmptyMessageDelayed(MSG_HIDE, timeout);
    }

    public void hide() {
        if (mShowing) {
            mShowing = false;
            onHide();
        }
        mHandler.removeMessages(MSG_HIDE);
        mHandler.removeMessages(MSG_TICK);
    }

    public void startDetermineTheEnd() {
        mHandler.removeMessages(MSG_JUDGE_END);
        mHandler.sendEmptyMessage(MSG_JUDGE_END);
    }

    public void stopDetermineTheEnd() {
        mHandler.removeMessages(MSG_JUDGE_END);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector != null && mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            endGesture();
        return handled || super.onTouchEvent(event);
    }

    /**
     * The drag's first move picks the gesture; it lasts until the finger is lifted.
     */
    private void beginGesture(MotionEvent down, float distanceX, float distanceY) {
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            if (mNeedSeek) {
                mGesture = GESTURE_SEEK;
                mWidgetSeekView.onGestureSeekBegin(mPlayer.getCurrentPosition(), mPlayer.getDuration());
            }
        } else if (down.getX() < getWidth() / 2) {
            if (mNeedLight)
                mGesture = GESTURE_LIGHT;
        } else if (mNeedVolume) {
            mGesture = GESTURE_VOLUME;
        }
    }

    private void endGesture() {
        switch (mGesture) {
        case GESTURE_SEEK:
            long position = mWidgetSeekView.onGestureSeekFinish();
            if (position >= 0)
                mPlayer.seekTo(position);
            break;
        case GESTURE_LIGHT:
            mWidgetLightView.hide(false);
            break;
        case GESTURE_VOLUME:
            mWidgetVolumeView.hide(false);
            break;
        }
        mGesture = GESTURE_NONE;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mShowing)
                hide();
            else
                show();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!mScreenLock)
                onGestureDoubleTap();
            return true;
        }

        /**
         * distanceX and distanceY are the last position minus the new one, so a drag to the right
         * or downwards is negative.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScreenLock || e1 == null || mPlayer == null)
                return false;
            if (mGesture == GESTURE_NONE)
                beginGesture(e1, distanceX, distanceY);
            switch (mGesture) {
            case GESTURE_SEEK:
                mWidgetSeekView.onGestureSeekChange(-distanceX, getWidth());
                break;
            case GESTURE_LIGHT:
                mWidgetLightView.onGestureLightChange(distanceY / getHeight(), mHostWindow);
                break;
            case GESTURE_VOLUME:
                mWidgetVolumeView.onGestureVolumeChange(distanceY / getHeight(), mAudioManager);
                break;
            }
            return true;
        }
    }

    /**
     * What the controllers ask of the player they control.
     */
    public interface MediaPlayerControlListener {
        int getBufferPercentage();

        long getCurrentPosition();

        /** Position after which the episode counts as finished (the outro is skipped). */
        long getSkipAfterPosition();

        long getDuration();

        boolean isPlaying();

        void pause();

        void seekTo(long pos);

        void start();

        void previous();

        void next();

        void stop();

        long goForward();

        long goBack();

        void onRequestLockMode(boolean lockMode);

        void onEpisodeChange(InfoPlayList pInfo);

        void download();

        void collect();

        void onDefinitionChange(int definition);

        float scale(float scaleFactor);

        void snapshot();

        void toggleVideoMode(int mode);

        void showMenu();

        void removeLoadingView();
    }
}

/*
 * Shows the wall-clock time as HH:mm and refreshes it once a minute while the view is attached to
 * a window. A java.util.Timer started on attach waits on its own thread and hands each update to a
 * Handler made with the view, so the text is set on that Handler's thread. Detaching cancels the
 * timer, and attaching again starts a new one.
 */
package com.lp.player.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerTimerView extends RelativeLayout {

    private static final int UPDATE_INTERVAL = 60 * 1000;

    /**
     * 播放时钟
     */
    private TextView mTvTimer;

    private Context mContext;

    private Timer mTimer;
    /**
     * Created with the view, so it posts to the looper of the thread that built it.
     */
    private Handler mMainHandler = new Handler();

    public PlayerTimerView(Context context) {
        super(context);
        init(context);
    }

    public PlayerTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.player_timer_view, this);
        mTvTimer = (TextView) findViewById(R.id.tv_timer);
    }

    private void startTimer() {
        // The null check keeps a second attach from starting a second timer.
        if (mTimer == null) {
            mTimer = new Timer("timer_updater");
            // The first run has zero delay so the clock shows at once; later runs come every 60 s
            // counted from attach, not from the minute boundary, so the shown minute can trail the
            // real one by up to a minute.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = Message.obtain(mMainHandler, new Runnable() {
                        @Override
                        public void run() {
                            if (mTvTimer != null) {
                                // Locale.US keeps the digits ASCII whatever the device language.
                                SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
                                String curTime = df.format(new Date());
                                mTvTimer.setText(curTime);
                            }
                        }
                    });
                    msg.sendToTarget();
                }
            }, 0, UPDATE_INTERVAL);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field lets the next attach create a fresh timer, since a cancelled
            // Timer cannot be scheduled again.
            mTimer = null;
        }
    }
}

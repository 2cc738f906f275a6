/*
 * Displays the current time as HH:mm in a TextView and keeps it current while the view is attached
 * to a window. Attaching starts a java.util.Timer that fires at once and then every
 * UPDATE_INTERVAL. Each tick posts a Runnable through mMainHandler, so the text is set on that
 * handler's thread rather than on the timer thread. Detaching cancels the timer.
 */
package com.obteren.android.phone.view;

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

/**
 * 每分钟刷新一次当前时间(HH:mm)的view
 */
public class PlayerTimerView extends RelativeLayout {

    /**
     * One minute in milliseconds.
     */
    private static final int UPDATE_INTERVAL = 1 * 60 * 1000;
    private Context mContext;
    private TextView mTvTimer;
    /**
     * Created at construction, so it is bound to the looper of the thread that builds the view.
     */
    private Handler mMainHandler = new Handler();
    private Timer mTimer;

    public PlayerTimerView(Context context) {
        super(context);
        init(context);
    }

    public PlayerTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PlayerTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /**
     * The null check stops a second attach from starting a second timer; stopTimer clears the
     * field so the next attach starts a new one.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer("timer_updater");
            mTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    final Message msg = Message.obtain(mMainHandler, new Runnable() {

                        @Override
                        public void run() {
                            if (mTvTimer != null) {
                                // Locale.US keeps the digits ASCII whatever the device locale is.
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
            mTimer = null;
        }
    }
}

/*
 * A battery indicator that maps the charge to one of eight image levels and shows or hides a
 * charging icon. Thresholds are built once in init. The receiver is registered when the view
 * attaches to a window and unregistered when it detaches, so broadcasts update it only while
 * attached. Each ACTION_BATTERY_CHANGED sets the charging icon from the status extra, then picks
 * the first threshold the percentage does not exceed. ACTION_POWER_DISCONNECTED hides the charging
 * icon.
 */
package com.lp.player.core.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obteren.android.phone.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerPowerView extends RelativeLayout {
    private Context                     mContext;

    private ImageView                   mIvPowerStatus;
    private ImageView                   mIvPowerCharging;

    /**
     * Maps an image level index to the highest percentage that level covers; the insertion order
     * matches level order.
     */
    private Map<Integer, Integer>       mLevelMap = new LinkedHashMap<Integer, Integer>();
    private static final int            MAX_LEVEL = 8, MAX_BATTERY = 100;

    private PowerBroadcastReceiver      mPowerBroadcastReceiver;

    public PlayerPowerView(Context context) {
        super(context);
        init(context);
    }

    public PlayerPowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerPowerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(mContext).inflate(R.layout.player_power_view, this);
        mIvPowerStatus = (ImageView) findViewById(R.id.iv_power_status);
        mIvPowerCharging = (ImageView) findViewById(R.id.iv_power_charging);
        // With gap 12, levels 0 to 6 get 12, 24, 36, 48, 60, 72 and 84, and level 7 gets 100, so
        // the top level covers 85 to 100.
        for (int i = 0, gap = 12; i < MAX_LEVEL; i++) {
            if (i == MAX_LEVEL - 1) {
                mLevelMap.put(i, MAX_BATTERY);
            }
            else {
                mLevelMap.put(i, (i + 1) * gap);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are looked up again here, which runs when this view is inflated from XML.
        mIvPowerStatus = (ImageView) findViewById(R.id.iv_power_status);
        mIvPowerCharging = (ImageView) findViewById(R.id.iv_power_charging);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerPowerBroadcastReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterPowerBroadcastReceiver();
    }

    private void registerPowerBroadcastReceiver() {
        // The null guard means repeated attaches register at most one receiver, and the matching
        // check in unregister keeps detach from unregistering twice.
        if (mPowerBroadcastReceiver == null) {
            mPowerBroadcastReceiver = new PowerBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state arrives
            // right after registration.
            mContext.registerReceiver(mPowerBroadcastReceiver, intentFilter);
        }
    }

    private void unregisterPowerBroadcastReceiver() {
        if (mPowerBroadcastReceiver != null) {
            mContext.unregisterReceiver(mPowerBroadcastReceiver);
            // Cleared so that a later attach registers a fresh receiver.
            mPowerBroadcastReceiver = null;
        }
    }

    public class PowerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // 当前电量
                int level = intent.getIntExtra("level", 0);
                // 总电量
                int scale = intent.getIntExtra("scale", 100);
                // 充电状态
                int status = intent.getIntExtra("status", -1);
                // Only CHARGING and NOT_CHARGING change the charging icon; other statuses leave it
                // as it is. FULL sets the top image level, but the percentage loop below then sets
                // the level again.
                switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    mIvPowerCharging.setVisibility(View.VISIBLE);
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    mIvPowerCharging.setVisibility(View.GONE);
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    mIvPowerStatus.setImageLevel(MAX_LEVEL - 1);
                    break;
                default:
                    break;
                }

                // Integer percentage: level 45 of scale 50 gives 90, which is above 84 and within
                // 100, so image level 7 is chosen; level 0 gives image level 0.
                int temp = (level * 100) / scale;
                // Returns at the first threshold not below temp; a percentage above 100 matches
                // none and leaves the image unchanged.
                for (int i = 0; i < MAX_LEVEL; i++) {
                    int battery = mLevelMap.get(i);
                    if (temp <= battery) {
                        mIvPowerStatus.setImageLevel(i);
                        return;
                    }
                }
            }
            else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                mIvPowerCharging.setVisibility(View.GONE);
            }
        }
    }
}

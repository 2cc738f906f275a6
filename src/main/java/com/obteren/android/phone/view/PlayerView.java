/*
 * Plays a video in a Vitamio VideoView with a PlayerController on top, and turns touches on the
 * video into seeks and volume changes. initV registers this object as every player listener, reads
 * volume and brightness, registers a brightness observer, gives the controller the video and a
 * screen-size listener, shows the loading panel and, for local play, starts the stored file.
 * Player callbacks then drive the UI: onPrepared starts playback timing, onInfo toggles the
 * buffering panel, onError ends the screen through a dialog, and onCompletion picks the next local
 * file or posts an event for the next online episode. mContext is cast to Activity throughout.
 */
package com.obteren.android.phone.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.BsInfo;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventPlayView;
import com.obteren.android.phone.observer.PlayerScreenLis;
import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.utils.UtilNet;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.CenterLayout;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.util.List;

/**
 * One instance receives all of mVv's player events, because initmVv registers it for each
 * callback. The same instance also handles touches on the video area and gesture callbacks from
 * mGesture.
 */
public class PlayerView extends BsV implements MediaPlayer.OnPreparedListener, MediaPlayer.OnTimedTextListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, View.OnClickListener
{

    private ServiceConnection vPlySviceConnection;

    @InjectView(R.id.player_loading_er)ErrorV mErrorViewEr;

    @InjectView(R.id.again_play)RelativeLayout againPlay;


    @InjectView(R.id.progress_rl)RelativeLayout progressRl;
    @InjectView(R.id.player_centerlayout)CenterLayout mVvCenterLayout;
    @InjectView(R.id.player_loading)
    ErrorV mErrorView;
    @InjectView(R.id.player_videoview)
    VideoView mVv;
    @InjectView(R.id.network_rl)RelativeLayout networkRl;
    @InjectView(R.id.player_controller1) PlayerController playerController;
    /**
     * These are the message codes handled by mHdl. NONETWORK is sent by the retry thread that
     * onClick starts.
     */
    private static final int NONETWORK = 101;
    private static final int GETPLAYURLFAILED = 400;
    private String mPage = PlayerView.class.getSimpleName();
    private boolean mServiceConnected = false;

    private boolean mIsHWCodec = false;

    private boolean mReceiverRegistered = false;

    private PlayerScreenLis screenLis;
    private DetMvInfo mMvInfo;
    /**
     * Copied from info.currentIndex in setData and passed on to the controller.
     */
    private int currentId = 1;

    private float mScreenAdjLiVal;

    private boolean mAutoAutoBrits = false;

    private boolean keyUpOrDown = false;
    private String mImgUrl;


    private boolean isJump;
    private boolean isContinuation;


    private long mPositionWhenPaused;

    private PlayerScreenLis mLis;

    private boolean isInitData = true;

    /**
     * Starts at 0 and is reduced by each seek offset that onScroll computes.
     */
    private long totalTime = 0;

    private String mUri;



    /**
     * lis is the outer listener that setFullScreen and setSmartScreen forward to, and it may be
     * null. BsV receives the layout resource to inflate.
     */
    public PlayerView(Context context, PlayerScreenLis lis)
    {
        super(context, R.layout.player_video);
        mLis = lis;
    }

    public VideoView getmVv()
    {
        return mVv;
    }

    /**
     * The Handler is built without a Looper argument, so it uses the Looper of the thread that
     * creates this view and runs dispatchMessage there; this lets the worker thread started in
     * onClick change the UI safely.
     */
    Handler mHdl = new Handler()
    {
        @Override
        public void dispatchMessage(Message msg)
        {
            super.dispatchMessage(msg);

            switch (msg.what)
            {

                case NONETWORK:
                    // When playing a local file, a network loss is ignored: the video is not
                    // hidden and no toast is shown.
                    if (!Globals.ISLOCALITYPLAY)
                    {
                        hideView();
                        MyToast.makeText(mContext, "当前无网络", Toast.LENGTH_LONG);
                    }
                    break;
                case GETPLAYURLFAILED:
                    MyToast.makeText(mContext, R.string.load_url_failed, Toast.LENGTH_LONG);

                    break;
                default:
                    break;
            }

        }
    };

    public PlayerController getPlayerController()
    {
        return playerController;
    }

    /**
     * True only while hideView has paused a video that was playing. showView resumes playback and
     * clears the flag, setData ignores new data while it is set, and the retry click shows the
     * loading panel only when it is false.
     */
    private boolean isPlay = false;

    /**
     * Swaps the video area for the no-network panel, hides the controller and the loading panel,
     * and pauses playback.
     */
    public void hideView()
    {
        mVvCenterLayout.setVisibility(View.GONE);
        networkRl.setVisibility(View.VISIBLE);
        playerController.setVisibility(View.GONE);
        hideEmpty();

        // A video is paused only if it is playing, so isPlay marks exactly the case in which
        // showView should restart it.
        if (mVv.isPlaying())
        {
            mVv.pause();
            isPlay = true;
        }
    }

    /**
     * The reverse of hideView: it restores the video area and then either resumes the paused video
     * or, when nothing was paused, shows the loading panel.
     */
    public void showView()
    {
        mVvCenterLayout.setVisibility(View.VISIBLE);
        networkRl.setVisibility(View.GONE);

        if (isPlay)
        {
            mVv.start();
            isPlay = false;
        }
        else
        {
            if (mErrorView.getVisibility() != View.VISIBLE)
            {
                ErrorV.goneLoadingBtmTv();
                mErrorView.setVisibility(View.VISIBLE);
            }
        }

    }

    private ContentResolver mCr;
    public AudioManager mAudioManager;
    private int mMaxVol;
    private static int mMinVelocity = 0;
    private int mCurrentVol;
    private float mCurrentLiVal;
    private float mVertlLiLgth;
    private float mHortalLiLgth;
    private ContentObserver mBrightnessObserver;
    public GestureDetector mGesture;

    /**
     * Horizontal pixels that one seek unit stands for, set to screen width / 7 by changedFullSreen
     * or changedSmartScreen. It is 0 until one of them runs.
     */
    private long unitDis;
    /**
     * Vertical pixels per volume step, set to screen height / 20. Only changedFullSreen sets it.
     */
    private long soundUnitDis;
    private float startX;
    private float startY;
    private long startTime;
    float mSclX;
    float mSclY;

    private float milYNum = 0;
    private float sclX = 0;
    private float sclY = 0;
    private float jumpT;
    /** 临界值 ：防止连接滑动中，误加数据 */
    private long critlVal;
    /**
     * mAudioManager must be assigned first, because getMaxVol and getCrenVol read from it. mCr set
     * here is used later by initLisService and the brightness methods.
     */
    private void initSettingConfg()
    {
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        mCr = mContext.getContentResolver();
        mMaxVol = getMaxVol();
        mCurrentVol = getCrenVol();
        mCurrentLiVal = getScreenBrightness();
        mVertlLiLgth = 200 * Globals.density;
        // Turning the int into a string and parsing it back gives the same value as a plain cast
        // to float.
        mHortalLiLgth = Float.parseFloat(Integer.valueOf(Globals.currentSCRNH).toString());
        getSaveDefit();
        LgUitls.i("MUSIC", "mMaxVol :  " + mMaxVol + " mCurrentVol : " + mCurrentVol + "  mCurrentLiVal : " + mCurrentLiVal);
    }

    /**
     * Only records one step above or below index in mCurrentVol. The system volume is not changed
     * here, and nothing happens while mAudioManager is null.
     */
    private void setAsynDownVideoVolume(int index, boolean increase)
    {
        if (mAudioManager != null)
        {
            if (increase)
            {
                mCurrentVol = index + 1;// add
            }
            else
                mCurrentVol = index - 1;
        }
    }

    /**
     * Zeroes every scroll accumulator and startX, so the next drag starts its counting from
     * nothing. Returning false leaves the fling unconsumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY)
    {
        sclX = 0;
        sclY = 0;

        mSclX = 0;
        mSclY = 0;

        startX = 0;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    /**
     * A scroll event counts when its own distance, or the distance gathered in sclX/sclY since the
     * last counted event, reaches critlVal. Smaller events are only added to the gathered
     * distance. Example with critlVal 27 and horizontal steps of 10 px: sclX becomes 10, 20, then
     * 30; the next small step sees 30 ≥ 27, counts, and adds only the gathered 30, so that step's
     * own 10 px is dropped. Note that GestureDetector's distances are previous minus current
     * position.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {

        boolean isRun = false;
        boolean remDis = false;
        if (Math.abs(distanceX) >= critlVal || Math.abs(distanceY) >= critlVal)
        {
            remDis = true;
            isRun = true;
        }
        if (!remDis)
        {
            if (Math.abs(sclX) >= critlVal)
                isRun = true;
            else if (Math.abs(sclY) >= critlVal)
                isRun = true;
            else
            {
                isRun = false;
                sclX = sclX + distanceX;
                sclY = sclY + distanceY;
            }
        }

        if (isRun)
        {
            // The axis with the larger gathered distance decides between seeking (horizontal) and
            // volume (vertical).
            if (Math.abs(sclX) >= Math.abs(sclY))
            {
                if (remDis)
                    mSclX = mSclX + sclX + distanceX;
                else
                    mSclX = mSclX + sclX;

                // A seek fires once the running total or the gathered step exceeds a ninth of
                // unitDis. Long division is used, so a 1920 px width gives 274 / 9 = 30 px.
                if (Math.abs(mSclX) > unitDis / 9 || Math.abs(sclX) > unitDis / 9)
                {
                    isSetSound = false;

                    mVv.pause();
                    playerController.pauseTiming();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    startTime = endTime;
                    startX = e2.getX();

                    // Up to 2 units, each unit is one minute; from 2 units on, each unit is three
                    // minutes. With unitDis 274: mSclX 137 gives 0.5 and 30000 ms, and mSclX −548
                    // gives −2 and −360000 ms. A drag to the left makes the offset positive.
                    float milNum = mSclX / unitDis;
                    if (Math.abs(milNum) >= 2)
                        jumpT = 3 * 60 * 1000 * milNum;
                    else
                        jumpT = 60000 * milNum;

                    if (playerController != null)
                    {
                        playerController.updateSeekBar((long)jumpT);
                        totalTime = (long)(totalTime - jumpT);
                    }
                    // Reset after every seek, so each seek measures only the drag made since the
                    // previous one.
                    mSclX = 0;

                }
            }
            else
            {
                LgUitls.i("onFling", "音量执行");
                // isSetSound makes onTouch's ACTION_UP skip its tap handling after a volume drag,
                // and a later seek sets it back to false.
                isSetSound = true;
                if (remDis)
                    mSclY = mSclY + sclY + distanceY;
                else
                    mSclY = mSclY + sclY;

                // milYNum gathers mSclY / soundUnitDis. mSclY is not reset while this goes on, so
                // each step adds the running total. Example with soundUnitDis 54 and counted
                // upward steps of 30: 30/54 gives 0.56, then 60/54 brings it to 1.67. The next
                // counted step applies the volume change.
                if (Math.abs(milYNum) < 1)
                {
                    milYNum += (mSclY / (float)soundUnitDis);
                }
                else
                {
                    int crenVol = getCrenVol();

                    if (playerController != null)
                    {
                        playerController.updateSound(milYNum, crenVol);
                    }
                    // The cast truncates toward zero, so 1.67 adds 1 and −1.67 subtracts 1. setVol
                    // ignores results outside 0..15.
                    setVol((int)(crenVol + milYNum));
                    milYNum = 0;
                    mSclY = 0;

                }

            }

            // Clears the gathered raw distance after every counted step, so sub-threshold
            // gathering starts over.
            sclX = 0;
            sclY = 0;
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return true;
    }

    /**
     * ACTION_DOWN shows the controller. On ACTION_UP after a non-volume gesture, a horizontal
     * finger movement under 100 px from startX pauses the video and calls controller.fling(0).
     * startX is the point of the last seek, and onFling sets it to 0. ACTION_UP then falls into
     * default.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (playerController == null)
            return true;

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                int i = (int)event.getX();
                showControllerV();
                break;

            case MotionEvent.ACTION_UP:
                if (!isSetSound)
                {
                    int upX = (int)event.getX();
                    if (Math.abs(upX - startX) < 100)
                    {
                        if (mVv.isPlaying())
                            mVv.pause();
                        playerController.fling(0l);
                    }
                }
                else
                {
                    // After a volume drag, the up event never reaches mGesture.
                    return false;
                }

            default:
                break;
        }
        // mGesture is null until loadData runs, so gestures are only recognised after that.
        // Returning false lets the view's own touch handling run as well.
        if (mGesture != null)
        {
            mGesture.onTouchEvent(event);
        }
        return false;
    }

    /**
     * The time recorded here is where the elapsed-time measurement in onScroll begins.
     */
    @Override
    public boolean onDown(MotionEvent e)
    {
        startTime = System.currentTimeMillis();
        return true;
    }

    // 按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                keyUpOrDown = true;
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                int mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                setAsynDownVideoVolume(mVolume, false);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                keyUpOrDown = true;
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                int sVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                setAsynDownVideoVolume(sVolume, true);
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取声音
     */
    public int getCrenVol()
    {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 最大音量
     */
    public int getMaxVol()
    {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 设置音量
     */
    public void setVol(int volValue)
    {
        boolean mSett = false;

        if (volValue >= 0 && volValue <= 15)
            mSett = true;

        if (mSett)
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volValue,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    /**
     * Reads the SCREEN_BRIGHTNESS_MODE setting, not a brightness level. If the setting is missing
     * it shows a toast and returns 0, the same value as manual mode, so a caller cannot tell the
     * two apart.
     */
    public int getLightN()
    {
        int lightValue = 0;
        try
        {
            lightValue = Settings.System.getInt(mCr, Settings.System.SCREEN_BRIGHTNESS_MODE);
        }
        catch (Settings.SettingNotFoundException e)
        {
            MyToast.makeText(mContext, "无法调整亮度", Toast.LENGTH_LONG);
        }
        return lightValue;
    }

    /**
     * Returns this window's brightness override. In Android, −1 means the window follows the
     * system brightness. mContext must be an Activity.
     */
    public float getScreenBrightness()
    {
        return ((Activity)mContext).getWindow().getAttributes().screenBrightness;
    }

    /**
     * Changes only this window, in Android's 0..1 window brightness range; the system setting is
     * left unchanged.
     */
    public void setScreenBrightness(float perctValue)
    {
        Window mWd = ((Activity)mContext).getWindow();
        WindowManager.LayoutParams params = mWd.getAttributes();
        params.screenBrightness = perctValue;

        LgUitls.i("onFling", perctValue + "");
        mWd.setAttributes(params);
    }

    /*
     * 设置自动模式
     */
    public void startAutoBrightness()
    {
        Settings.System.putInt(mCr, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 停止自动亮度调节
     */
    public void stopAutoBrightness()
    {
        Settings.System.putInt(mCr, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 获得是否开启自动亮度模式
     */
    public boolean isAutoBrightness()
    {
        boolean automicBrightness = false;
        try
        {
            automicBrightness = Settings.System.getInt(mCr,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        }
        catch (Exception e)
        {
            MyToast.makeText(mContext, "无法获取亮度", Toast.LENGTH_LONG);
        }
        return automicBrightness;
    }

    /**
     * Writes the system-wide brightness level and notifies observers of that URI, including
     * mBrightnessObserver.
     */
    public void saveBrightness(int brightness)
    {
        Uri uri = Settings.System.getUriFor("screen_brightness");
        Settings.System.putInt(mCr, "screen_brightness", brightness);
        mCr.notifyChange(uri, null);
    }

    /**
     * Needs mCr, so initV calls it after initSettingConfg. The observer also watches descendant
     * URIs, and its onChange does nothing.
     */
    private void initLisService()
    {
        // screenBrightness
        this.mBrightnessObserver = new ContentObserver(new Handler())
        {
            @Override
            public void onChange(boolean selfChange)
            {

            }
        };

        mVvCenterLayout.setLongClickable(true);
        mCr.registerContentObserver(Settings.System.getUriFor("screen_brightness"), true,
                mBrightnessObserver);
    }

    /**
     * The view is added once and leaves the window when its screen closes, so the observer goes
     * with it.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Matches the registration made in initLisService.
        mCr.unregisterContentObserver(mBrightnessObserver);
    }

    /**
     * Builds the listener that initController hands to the controller, so it has to run before
     * initController, which initV ensures.
     */
    private void setPlayerScreenLis()
    {
        screenLis = new PlayerScreenLis()
        {

            @Override
            public void showSmartSreen()
            {
                setSmartScreen();
            }

            @Override
            public void showFullSreen()
            {
                setFullScreen();
            }
        };
    }

    /**
     * Only forwards the request to the outer listener. The layout changes when outer code calls
     * changedFullSreen.
     */
    public void setFullScreen()

    {
        if (mLis != null)
        {
            mLis.showFullSreen();
        }

    }

    /**
     * Sets all three gesture scales from the screen size. With 1920×1080: unitDis 274,
     * soundUnitDis 54, critlVal 27. The frame then fills its parent and the video is sized to
     * currentSCRNW × currentSCRNH.
     */
    public void changedFullSreen()
    {

        unitDis = Globals.widthPixels / 7;
        soundUnitDis = Globals.heightPixels / 20;
        critlVal = Globals.heightPixels / 40;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mVvCenterLayout.setLayoutParams(lp);
        CenterLayout.LayoutParams lp1 = new CenterLayout.LayoutParams(Globals.currentSCRNW,
                Globals.currentSCRNH, 0, 0);
        mVv.setLayoutParams(lp1);

        playerController.fullSreen();
    }

    public void setSmartScreen()
    {
        if (mLis != null)
        {
            mLis.showSmartSreen();
        }
    }

    /**
     * Only unitDis is recomputed here, so soundUnitDis and critlVal keep their last full-screen
     * values, or 0 if full screen was never entered. The frame and video are 200 dp tall.
     */
    public void changedSmartScreen()
    {
        unitDis = Globals.widthPixels / 7;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int)(Globals.density * 200));
        mVvCenterLayout.setLayoutParams(lp);

        CenterLayout.LayoutParams lp1 = new CenterLayout.LayoutParams(Globals.currentSCRNW,
                (int)(Globals.density * 200), 0, 0);
        mVv.setLayoutParams(lp1);

        playerController.smartSreen();

    }

    /**
     * The dialog cannot be cancelled. Its only button clears the controller's resources and
     * finishes the Activity, so each error reported through onError ends the screen.
     */
    private void showErrorDialog(String error)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog alertDialog = builder.setMessage(error)
                .setNegativeButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (playerController != null)
                        {
                            playerController.clearResource();
                        }
                        ((Activity)mContext).finish();
                    }
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {
        int bufferProgress = mp.getBufferProgress();
    }

    /**
     * For local play, this loads the finished downloads with the same mid, sorts them by
     * currntIndex, finds the entry matching mMvInfo.currentIndex and plays the next one. Example:
     * indices [3,1,2] with current 2 sort to [1,2,3], and the file at index 3 plays. With fewer
     * than two entries nothing plays. mMvInfo comes from setData.
     */
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        if (Globals.ISLOCALITYPLAY)
        {
            DaoDownload mDao = new DaoDownload(mContext);

            List<DowldFileInfo> getMidToCompleteTask = mDao.getMidToCompleteTask(mMvInfo.mid);
            if (getMidToCompleteTask.size() > 1)
            {
                for (int j = 0; j < getMidToCompleteTask.size() - 1; j++)
                {
                    for (int k = j + 1; k < getMidToCompleteTask.size(); k++)
                    {
                        // A swap happens when j's index is larger than k's, so after each outer
                        // pass position j holds the smallest remaining index.
                        if (getMidToCompleteTask.get(j).currntIndex
                                - getMidToCompleteTask.get(k).currntIndex > 0)
                        {
                            swap(getMidToCompleteTask, j, k);
                        }
                    }
                }

                for (int i = 0; i < getMidToCompleteTask.size(); i++)
                {
                    long currentIndex = getMidToCompleteTask.get(i).currntIndex;
                    if (currentIndex == mMvInfo.currentIndex)
                    {
                        // When the current file is last in the sorted list, playback simply ends.
                        if (i < getMidToCompleteTask.size() - 1)
                        {
                            String path = getMidToCompleteTask.get(i + 1).filePath;

                            if (path != null)
                            {
                                playIsLocality(path);
                                if (playerController != null)
                                    playerController.setTilte(getMidToCompleteTask.get(i + 1).fileName);
                            }
                        }
                    }
                }
            }
        }
        else
        {
            // 在线播放
            getSetting();

            // Example with vcounts 5: currentIndex 3 with continuation on posts EventPlayView(100)
            // with index 4, while currentIndex 4 does nothing. With continuation off, playback
            // stops.
            if (mMvInfo != null && mMvInfo.currentIndex < mMvInfo.vcounts - 1)
            {
                if (isContinuation)
                {
                    mMvInfo.setCurrentIndex(mMvInfo.currentIndex + 1);

                    EventBus.post(new EventPlayView(100, mMvInfo));
                }
                else
                {
                    mVv.stopPlayback();
                }
            }

        }

    }

    private void swap(List<DowldFileInfo> mList, int j, int k)
    {
        DowldFileInfo temp = mList.get(j);
        mList.set(j, mList.get(k));
        mList.set(k, temp);
    }

    /**
     * A missing network takes precedence over the player's error code. Returning true marks the
     * error as handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        if (UtilNet.NetState.netWorkNone == UtilsManager.getInstance().netUtils.getNetworkState())
        {
            showErrorDialog("当前没有网络连接，请检查网络！");
        }
        else
        {
            switch (what)
            {
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    showErrorDialog("由于网速太慢无法播放，请检查网络！");
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    showErrorDialog("该视频无法播放，退出重试！");
                    break;
                default:

                    showErrorDialog("播放时解析出错，退出重试！");
                    break;
            }
        }

        return true;
    }

    /**
     * Only the buffering start and end codes are acted on: they show and hide progressRl. Every
     * code is reported as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra)
    {

        switch (what)
        {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                progressRl.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                progressRl.setVisibility(View.GONE);
                break;
        }
        return true;
    }

    private void getSaveDefit()
    {
        // Replaces the default "hi" with the stored preference value.
        defitType = UtilsManager.getInstance().spUtils.getString("defitType");
    }

    @Override
    public void onSeekComplete(MediaPlayer mp)
    {

    }

    @Override
    public void onTimedText(String text)
    {

    }

    @Override
    public void onTimedTextUpdate(byte[] pixels, int width, int height)
    {

    }

    @Override
    public void loadData()
    {
        // Uses this object as the gesture listener. Until this line runs, onTouch skips gesture
        // detection.
        mGesture = new GestureDetector(this);
        playerController.show();

    }

    /**
     * While isPlay is true (the video was paused by hideView), new data is ignored, so the paused
     * video is not replaced. mCurrentPosition and this view are passed on to the controller.
     */
    public void setData(final DetMvInfo info, final String imgUrl, long mCurrentPosition)
    {
        if (!isPlay)
        {
            mMvInfo = info;
            mImgUrl = imgUrl;
            currentId = mMvInfo.currentIndex;
            playerController.setData(mMvInfo, currentId, mImgUrl, mCurrentPosition, this);
        }
    }

    /**
     * Registers this object as the controller's touch listener again on each call, so touches on
     * the controller also reach onTouch.
     */
    public void showControllerV()
    {
        if (playerController != null)
        {
            playerController.show();
            playerController.requestFocus();
            playerController.setOnTouchListener(this);
            playerController.setLongClickable(true);
        }
    }

    private void hideControllerV()
    {
    }

    private boolean isSetSound = false;

    /**
     * Forces normal speed and starts playback once the player is ready.
     */
    @Override
    public void onPrepared(MediaPlayer mp)
    {

        mp.setPlaybackSpeed(1.0f);
        startPlay();

    }

    /**
     * Hides the loading panel and lets the controller start playback and its timer.
     */
    public void startPlay()
    {

        hideEmpty();
        playerController.play();
        playerController.startTiming();

    }

    /**
     * The order matters: the screen listener must exist before initController, player listeners
     * are registered before any setVideoURI call here, mCr and mAudioManager are set before
     * initLisService and getCrenVol, and the loading panel stays visible until onPrepared reaches
     * startPlay.
     */
    @Override
    public void initV()
    {
        setPlayerScreenLis();
        initmVv();
        initSettingConfg();
        initLisService();
        initController();

        showErrorView();

        if (Globals.TESTPLAY)
        {
            // Test mode plays 1.mp4 from the root of external storage.
            mUri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "1.mp4";

            final File file = new File(mUri);
            Boolean beExit = file.exists();
            mVv.setVideoURI(Uri.parse(mUri));
            mVv.start();

        }
        if (Globals.ISLOCALITYPLAY)
        {
            String path = UtilsManager.getInstance().spUtils.getString("path");
            String fileName = UtilsManager.getInstance().spUtils.getString("fileName");
            // If no path is stored, nothing starts and the loading panel stays visible.
            if (path != null)
            {
                if (playerController != null)
                    playerController.setTilte(fileName);

                playIsLocality(path);

            }
        }
        int mCurrentVol = getCrenVol();
        playerController.setSoundVol(mCurrentVol);
    }

    /**
     * showNotDataEmpty switches the panel only when it is not already visible. The switch to the
     * loading state happens every time.
     */
    public void showErrorView()
    {

        if (mErrorView != null)
        {
            showNotDataEmpty();

            mErrorView.changeEmptyViewToLoading();
        }
    }

    private String defitType = "hi";

    /**
     * start() is called right after setVideoURI. The later onPrepared callback runs startPlay for
     * the controller.
     */
    private void playIsLocality(String path)
    {
        final File file = new File(path);
        Boolean beExit = file.exists();
        mVv.setVideoURI(Uri.parse(path));
        mVv.start();
    }

    /**
     * Touches on the center layout go to onTouch, and taps on the retry button go to onClick.
     */
    private void initmVv()
    {
        mVv.requestFocus();
        mVv.setOnPreparedListener(this);
        mVv.setOnBufferingUpdateListener(this);
        mVv.setOnCompletionListener(this);
        mVv.setOnErrorListener(this);
        mVv.setOnInfoListener(this);
        mVv.setOnSeekCompleteListener(this);
        mVv.setOnTimedTextListener(this);
        mVvCenterLayout.setOnTouchListener(this);
        againPlay.setOnClickListener(this);
    }

    /**
     * Needs mContext to be an Activity and the listener built by setPlayerScreenLis.
     */
    private void initController()
    {
        playerController.attachVideoView((Activity)mContext, mVv);
        playerController.setScreenChangeListener(screenLis);
    }

    private void release()
    {
    }


    /**
     * Both settings default to false, so without stored preferences an online completion stops
     * playback.
     */
    private void getSetting()
    {
        isJump = UtilsManager.getInstance().spUtils.getBoolean("isJump", false);
        isContinuation = UtilsManager.getInstance().spUtils.getBoolean("isContinuation", false);
    }

    private void showNotDataEmpty()
    {
        if (mErrorView.getVisibility() != View.VISIBLE)
        {
            ErrorV.goneLoadingBtmTv();

            mErrorView.setVisibility(View.VISIBLE);

            mErrorView.changeEmptyViewToLoaded();
        }
    }

    private void showNotNetEmpty()
    {
        if (mErrorView.getVisibility() != View.VISIBLE)
        {
            mErrorView.setVisibility(View.VISIBLE);

            ErrorV.goneLoadingBtmTv();
            mErrorView.changeEmptyViewToNoNet(R.string.no_net_str);
        }

    }

    /**
     * Only changes visibility when the panel is not already gone.
     */
    private void hideEmpty()
    {
        if (mErrorView.getVisibility() != View.GONE)
        {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(BsInfo bsinfo, int type)
    {

    }

    private void showEr()
    {
        if (mErrorViewEr.getVisibility() != View.VISIBLE)
        {
            mErrorViewEr.setVisibility(View.VISIBLE);

            mErrorViewEr.changeEmptyViewToLoaded();
        }
    }

    /**
     * The retry button hides the network panel and, when nothing was paused, shows the loading
     * panel. After one second on a worker thread, so the UI thread is not blocked, it checks the
     * network: with no network it sends NONETWORK to mHdl on the UI thread; with a network it
     * posts EventPlayView(200) for outer code to reload.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.again_play:

                networkRl.setVisibility(View.GONE);
                if (!isPlay)
                {
                    if (mErrorView.getVisibility() != View.VISIBLE)
                    {
                        ErrorV.goneLoadingBtmTv();
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                }

                Thread thread = new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            Thread.sleep(1000);
                            boolean networkAvailable = UtilsManager.getInstance().netUtils.isNetworkAvailable();
                            if (!networkAvailable)
                            {
                                // Message.obtain takes a message from the shared pool instead of
                                // allocating a new one.
                                Message msg = Message.obtain();
                                msg.what = NONETWORK;
                                mHdl.sendMessage(msg);
                            }
                            else
                            {
                                EventBus.post(new EventPlayView(200));
                            }
                        }
                        catch (InterruptedException e)
                        {
                            // If the thread is interrupted during the sleep, the network check is
                            // skipped and no message or event is sent.
                            if (Globals.EXCEPTIONTEST)
                                e.printStackTrace();
                        }
                    }
                });

                thread.start();
                break;

            default:
                break;
        }

    }

    /**
     * The mType value is passed unchanged to the controller, which decides what to hide.
     */
    public void hidePlayControllerUi(int mType)
    {
        playerController.hideAllUi(mType);
    }

}

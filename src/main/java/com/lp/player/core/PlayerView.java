/*
 * Embeds video playback in an activity: it inflates a layout holding the video surface, subtitle
 * views, a buffering view and two media controllers, a small one for window mode and a large one
 * for full screen, and drives a bound PlayerService that plays the media. Playback begins through
 * play or setUrlAndName, which fill mUri and the open options via parseIntent and then bind the
 * service. The file is opened only after the service is connected and the surface exists, through
 * the OPEN_FILE message. Service events arrive on vPlayerListener and are posted as messages to
 * vPlayerHandler or mSubHandler, which update the views on the thread that built this view. The
 * host activity must forward its onStart, onResume, onPause, onStop and onDestroy calls, and
 * mVideoMode decides which controller receives touches and how the back key behaves.
 */
package com.lp.player.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lp.player.core.view.PlayerBufferingView;
import com.lp.player.util.ApplicationUtils;
import com.lp.player.util.DeviceUtils;
import com.lp.player.util.FileUtils;
import com.lp.player.util.ImageUtils;
import com.lp.player.util.IntentHelper;
import com.lp.player.util.MediaUtils;
import com.lp.player.util.PreferenceUtils;
import com.lp.player.util.StringUtils;
import com.lp.player.util.ToastUtils;
import com.lp.player.vitamio.LibsChecker;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.DetailPlayerActivity;
import com.obteren.android.phone.bin.detail.info.InfoPlayList;
import com.obteren.android.phone.news.mine.entity.Preference;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.share.info.InfoVideo;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilStatistics;

import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.OutlineTextView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Besides being the view, it is the control listener for both controllers, the surface callback of
 * the VideoView, the end-time listener of the service and the receiver of the collect callbacks
 * from MineUserInfoTool.
 */
public class PlayerView extends RelativeLayout implements
        MediaControllerBase.MediaPlayerControlListener, VideoView.SurfaceCallback, PlayerService.JudgeEndTimeListener, MineUserInfoTool.CollectPlayCallBack{


    /**
     * USER_PRESENT_FILTER, SCREEN_FILTER and HEADSET_FILTER are registered in manageReceivers; the
     * static block below adds screen-off to SCREEN_FILTER, so one receiver gets both screen
     * events.
     */
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter(Intent.ACTION_USER_PRESENT);
    private static final IntentFilter SCREEN_FILTER = new IntentFilter(Intent.ACTION_SCREEN_ON);
    private static final IntentFilter HEADSET_FILTER = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
    private static final IntentFilter BATTERY_FILTER = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

    /**
     * Message codes for vPlayerHandler. Most are posted from vPlayerListener, OPEN_FILE comes from
     * the service connection and surface callbacks, and OPEN_ANOTHER_FILE comes from changeUrl.
     */
    private static final int OPEN_FILE = 0;
    private static final int OPEN_START = 1;
    private static final int OPEN_SUCCESS = 2;
    private static final int OPEN_FAILED = 3;
    private static final int HW_FAILED = 4;
    private static final int LOAD_PREFS = 5;
    private static final int BUFFER_START = 11;
    private static final int BUFFER_PROGRESS = 12;
    private static final int BUFFER_COMPLETE = 13;
    private static final int CLOSE_START = 21;
    private static final int CLOSE_COMPLETE = 22;
    private static final int OPEN_ANOTHER_FILE = 100;

    /**
     * Upper bounds in pixels that scale clamps the zoomed video to, checked separately against
     * width and height.
     */
    private static final int VIDEO_MAXIMUM_HEIGHT = 2048;
    private static final int VIDEO_MAXIMUM_WIDTH = 2048;

    /**
     * Message codes for mSubHandler, matching the two onSubChanged variants.
     */
    private static final int SUBTITLE_TEXT = 0;
    private static final int SUBTITLE_BITMAP = 1;

    /**
     * Result code passed to resultFinish when an open fails or no URI can be read. applyResult
     * shows a toast for it, and resultFinish then finishes the activity instead of ending the
     * process.
     */
    public static final int RESULT_FAILED = -7;

    static {
        SCREEN_FILTER.addAction(Intent.ACTION_SCREEN_OFF);
    }
    /**
     * Play URLs keyed by definition. The key is read from shared preferences in play and
     * onEpisodeChangeCallback, and chosen by the user in onDefinitionChange.
     */
    private HashMap<Integer,InfoVideo> mArrDefinitions;
    private InfoVideo mInfoVideo;
    private ViewGroup.LayoutParams mLayoutParamWindowMode;
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;
    // 1: 窗口模式, 3: 全屏模式
    private int mVideoMode = 1;
    /**
     * Set only when init gets past the Vitamio library check. While false, every lifecycle method
     * below returns at once.
     */
    private boolean mCreated = false;
    /**
     * True once playback has reached the end. savePosition then stores 1.0 as the last fraction,
     * and reOpen and a loop restart clear it.
     */
    private boolean mEnd = false;

    private Activity mActivity;
    private Window mWindow;
    private View mViewRoot;
    private VideoView mVideoView;
    private View mSubtitleContainer;
    private OutlineTextView mSubtitleText;
    private ImageView mSubtitleImage;
    private PlayerBufferingView mPlayerBufferView;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. Many paths below call it
     * without a null check, so they depend on the service being bound.
     */
    public PlayerService vPlayer;
    private ServiceConnection vPlayerServiceConnection;
    private MediaControllerSmall mMediaControllerSmall;
    public MediaControllerLarge mMediaControllerLarge;
    private ScreenReceiver mScreenReceiver;
    private UserPresentReceiver mUserPresentReceiver;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    /**
     * Tracks whether the three receivers are registered, because manageReceivers toggles between
     * registering and unregistering on each call.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Whether playback was running when the headset was unplugged, so that plugging it back in
     * resumes only in that case.
     */
    private boolean mHeadsetPlaying = false;
    private Uri mUri;
    private String mDisplayName;
    /**
     * mFromStart, mSaveUri, mStartPos, mLoopCount, mParentId, mSubPath, mSubShown and mIsHWCodec
     * are all reset by each parseIntent call from intent extras, falling back to defaults when the
     * extras are absent.
     */
    private boolean mFromStart;
    private boolean mSaveUri;
    private float mStartPos;
    private int mLoopCount;
    private boolean isFile;
    private InfoPlayList mInfoPlayList;
    /**
     * When true, the back, menu and search keys are consumed without any action; it is set through
     * onRequestLockMode.
     */
    private boolean mScreenLockMode;
    private PlayerViewCallback mPlayerViewCallback;
    /**
     * Set by the CLOSE_COMPLETE message. onResume reopens the media only when the player is not
     * initialized and this flag is true.
     */
    private boolean mCloseComplete = false;
    private boolean mIsHWCodec = false;

    private String mSubPath;
    private boolean mSubShown;
    private int mParentId;

    private String mBatteryLevel;

    private boolean mNeedLock;

    /**
     * When true, showDialog returns without checking login or VIP state.
     */
    boolean mSkipDialog = false;
    public InfoMovieDetail infoMovieDetail; // 视频信息
    private TextView vipTextView;
    private MineUserInfoTool mineUserInfoTool;
    private Context context;

    /**
     * Each constructor calls init, which casts the context to Activity, so this view can be
     * created only with an Activity context.
     */
    public PlayerView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    public void setPlayerViewCallback(PlayerViewCallback pPlayerViewCallback) {
        mPlayerViewCallback = pPlayerViewCallback;
    }

    /**
     * The collect tool is set up before the library check, so collect callbacks work even if the
     * view is never fully created.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        mineUserInfoTool = new MineUserInfoTool(context);
        mineUserInfoTool.setCollectPlayCallBack(this);
        // If the Vitamio libraries are not ready, init stops here: no service connection, no
        // layout, no receivers, and mCreated stays false.
        if (!LibsChecker.checkVitamioLibs(mActivity, R.string.init_decoders))
            return;

        // OPEN_FILE is sent from here only if the surface already exists; otherwise
        // onSurfaceCreated sends it later. Whichever of the two events comes second starts the
        // open.
        vPlayerServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                vPlayer = ((PlayerService.LocalBinder) service).getService();
                mServiceConnected = true;
                if (mSurfaceCreated)
                    vPlayerHandler.sendEmptyMessage(OPEN_FILE);
                vPlayer.setJudgeEndTimeListener(PlayerView.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                vPlayer = null;
                mServiceConnected = false;
            }
        };

        // Keeps the screen awake while this view's activity is shown, and makes the hardware
        // volume keys adjust the music stream.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // loadView must run before manageReceivers and before mCreated is set, because the
        // receivers and the lifecycle methods use the views it looks up.
        loadView(R.layout.player_core_view);
        manageReceivers();
        mCreated = true;
    }
    
    /**
     * 更新播放控制板块
     * @param pInfo
     */
    public void updateVideoEpisodeState(InfoPlayList pInfo){
        // mMediaControllerLarge must already exist, so this is valid only after init got past the
        // library check.
        mInfoPlayList = pInfo;
        mMediaControllerLarge.updateVideoEpisodeState(pInfo);
    }
    /**
     * 
     * @Title: attachMediaController
     * @Description: 打开成功后调用此方法,更新播放控制器
     */
    private void attachMediaController() {
        mMediaControllerSmall.setMediaPlayerControlListener(this);
        mMediaControllerLarge.setMediaPlayerControlListener(this);
        mMediaControllerLarge.updateVideoTitle(mDisplayName);
        mMediaControllerLarge.updateVideoNextState();
        mMediaControllerLarge.updateVideoPrenextState();
        // Episode state is pushed only when a playlist is known; local playback from setUrlAndName
        // always has one.
        if(mInfoPlayList != null){
            mMediaControllerLarge.updateVideoEpisodeState(mInfoPlayList);
            System.out.println("attachMediaController---更改title："+mDisplayName);
        }
    }

    /**
     * Plays a single URL or local file. isFile lets OPEN_FILE initialize without an
     * infoMovieDetail and passes 0 as the mid.
     */
    public void setUrlAndName(String pUrl, String pName) {
        System.out.println("setUrlAndName********************************");
        isFile = true;
        Intent tIntent = new Intent();
        tIntent.setData(Uri.parse(pUrl));
        tIntent.putExtra("displayName", pName);
        parseIntent(tIntent);
        // A one-entry playlist. With skipping enabled, skip_before 20 gives a start at 20 * 1000 =
        // 20000 ms through getStartPosition, and skip_after 20200 gives an end point of 20200000
        // ms.
        mInfoPlayList = new InfoPlayList();
        mInfoPlayList.currentIndex = 1;
        mInfoPlayList.skip_after = 20200;
        mInfoPlayList.skip_before= 20;
        // onStart binds the service; onResume does nothing useful yet because the player is not
        // initialized until OPEN_FILE runs.
        onStart();
        onResume();
    }

    /**
     * 
     * @Title: play
     * @Description: 第一次播放调用此接口
     * @param pArrDefinitions
     * @param pInfoPlayList
     * @param infoMovieDetail
     */
    public void play(HashMap<Integer,InfoVideo>  pArrDefinitions,InfoPlayList pInfoPlayList, InfoMovieDetail infoMovieDetail) {
        // Clearing isFile means OPEN_FILE will open only if infoMovieDetail is non-null, and it
        // passes that detail's mid.
        isFile = false;
        this.infoMovieDetail = infoMovieDetail;
        mArrDefinitions = pArrDefinitions;
        mInfoPlayList = pInfoPlayList;
        // The definition saved in shared preferences picks the entry from the map. If there is no
        // URL for it, nothing is bound or opened.
        int tDefinition = UtilManager.getInstance().mUtilSharedP.getDefinition();
        mInfoVideo = pArrDefinitions.get(tDefinition);
        if(mInfoVideo == null){
            System.out.println("当前播放的视频时空的");
            return;
        }else{
            final String pUrl = mInfoVideo.url;
            System.out.println("播放地址百度----"+pUrl);
            Intent tIntent = new Intent();
            tIntent.setData(Uri.parse(pUrl));
            tIntent.putExtra("displayName", mInfoPlayList.getName());
            parseIntent(tIntent);
            // Binding the service here leads to OPEN_FILE once both the service and the surface
            // are ready.
            onStart();
            onResume();

        }
    }

    /**
     * 
     * @Title: setVideoMode
     * @Description: 设置播放器模式,全屏和小窗口
     * @param pMode
     */
    public void setVideoMode(int pMode) {
        mVideoMode = pMode;
    }

    /**
     * 
     * @Title: dispatchTouchEvent
     * @Description: 处理手势
     * @param ev
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super.dispatchTouchEvent is never called, so touches go only to the controller for the
        // current mode. A mode other than 1 or 3 consumes the event and does nothing with it.
        boolean dispatch = true;

        if (mVideoMode == 1) {
            dispatch = mMediaControllerSmall.dispatchTouchEvent(ev);
        } else if (mVideoMode == 3) {
            dispatch = mMediaControllerLarge.dispatchTouchEvent(ev);
        }
        return dispatch;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        System.out.println("dispatchKeyEvent--------------------");
        UtilStatistics.Log("PlayerViewdispatchKeyEvent第三步");
        // Back on key-down: when locked it is swallowed; in full-screen mode it switches to window
        // mode; in window mode it is passed to the activity's onBackPressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 如果屏幕锁定了，则不响应返回键事件
            if (mScreenLockMode) {
                return true;
            } else {
                if (mVideoMode == 3) {
                    // 当前为全屏模式，点击返回按钮切换为窗口播放模式
                    if (mScreenLockMode) {  //锁屏则退出
                        if (mActivity != null)
                            mActivity.onBackPressed();
                        System.out.println("mScreenLockMode---退出:" + mScreenLockMode);
                        
                        return true;
                    }
                    
                    // toggleVideoMode returns early if the service is not bound, but the key is
                    // still reported as handled.
                    toggleVideoMode(1);
                    System.out.println("mScreenLockMode---小窗:" + mScreenLockMode);
                    return true;
                } else if (mVideoMode == 1) {
                    if (mActivity != null)
                        mActivity.onBackPressed();
                    return true;
                }
            }

        } else if (event.getAction() == KeyEvent.ACTION_UP
                && (event.getKeyCode() == 25 || event.getKeyCode() == 24 || event
                        .getKeyCode() == 164)) {
            
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            if (mScreenLockMode) {
                return true;
            }
        }
        // Key-up events for key codes 24, 25 and 164 go to an empty branch and, like every key not
        // handled above, return false so the default handling applies.
        return false;
    }

    /**
     * Called again on every activity start; a connection already torn down by onStop is bound anew
     * here.
     */
    public void onStart() {
        System.out.println("palyerview---onstart---qian");
        if(!mCreated)
            return;
        // The hardware-codec flag goes to the service in the intent that binds it, so it must be
        // set by parseIntent before this call.
        Intent serviceIntent = new Intent(mActivity, PlayerService.class);
        serviceIntent.putExtra("isHWCodec", mIsHWCodec);
        mActivity.bindService(serviceIntent, vPlayerServiceConnection, Context.BIND_AUTO_CREATE);
        System.out.println("playerview---onStart");
    }

    public void onResume() {
        if(!mCreated)
            return;
        // Playback resumes only when the keyguard is not restricting input; otherwise it waits for
        // UserPresentReceiver to start it.
        if (isInitialized()) {
            KeyguardManager keyguardManager = (KeyguardManager) mActivity
                    .getSystemService(Context.KEYGUARD_SERVICE);
            if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                startPlayer();
            }
        } else {
            // reOpen only resets the state and clears mOpened; the actual open happens on the next
            // OPEN_FILE, from a reconnect or a new surface.
            if (mCloseComplete) {
                reOpen();
            }
        }
    }

    public void onPause() {
        if(!mCreated)
            return;
        if (isInitialized()) {
            // The position is saved before stopping, so that reOpen can later read the stored
            // fraction for this URI.
            savePosition();
            if(vPlayer != null && vPlayer.isPlaying()){
                stopPlayer();
            }
        }
    }
    /**
     * 停止播放
     */
    public void stopPlay() {
        // Only acts while playing. It also clears the service's mInitialized field; showDialog
        // uses this to halt playback when a dialog is shown.
        if(vPlayer != null && vPlayer.isPlaying()){
            vPlayer.stop();
            vPlayer.mInitialized = false;
        }
        
    }

    public void onStop() {
        if(!mCreated)
            return;
        // The surface is released before the service is unbound, and unbinding happens only when
        // this view bound it.
        if (isInitialized()) {
            vPlayer.releaseSurface();
        }
        if (mServiceConnected) {
            mActivity.unbindService(vPlayerServiceConnection);
            mServiceConnected = false;
        }
    }

    public void onDestroy() {
        if(!mCreated)
            return;
        // This second manageReceivers call, following the one in init, unregisters the three
        // receivers.
        manageReceivers();
        // The player is released here only when it is initialized and not playing.
        if (isInitialized() && !vPlayer.isPlaying()) {
            release();
        }
        if (vPlayer != null) {
            vPlayer.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**********************************************************************
     * MediaControllerBase.MediaPlayerControlListener
     **********************************************************************/

    @Override
    public int getBufferPercentage() {
        // The service's buffer progress is multiplied by 100 here; every getter in this group
        // returns 0 or false until the player is initialized, so controllers can poll before the
        // open.
        if (isInitialized()) {
            return (int) (vPlayer.getBufferProgress() * 100);
        } else {
            return 0;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (isInitialized()) {
            return vPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }
    
    @Override
    public long getSkipAfterPosition() {
        if (isInitialized()) {
            return vPlayer.getEndTimePosition();
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        if (isInitialized()) {
            return vPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {
        if (isInitialized()) {
            return vPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * pause and start both update the play state shown by both controllers, so the hidden one
     * stays in sync for the next mode switch.
     */
    @Override
    public void pause() {
        if (isInitialized()) {
            vPlayer.stop();
            mMediaControllerLarge.updateVideoPlaybackState(false);
            mMediaControllerSmall.updateVideoPlaybackState(false);
        }
    }

    @Override
    public void seekTo(long arg0) {
        if (isInitialized()) {
            System.out.println("playerView-seekTo:"+arg0);
            vPlayer.seekTo(arg0);
        }
    }

    @Override
    public void start() {
        if (isInitialized()) {
            vPlayer.start();
            mMediaControllerLarge.updateVideoPlaybackState(true);
            mMediaControllerSmall.updateVideoPlaybackState(true);
        }
    }

    @Override
    public void previous() {
        
    }

    @Override
    public void next() {
        
    }

    @Override
    public void stop() {
        
    }


    @Override
    public long goForward() {
        return 0;
    }

    @Override
    public long goBack() {
        return 0;
    }

    /**
     * The flag is read by dispatchKeyEvent to ignore the back, menu and search keys.
     */
    @Override
    public void onRequestLockMode(boolean lockMode) {
        if (mScreenLockMode != lockMode) {
            mScreenLockMode = lockMode;
        }
    }

    /**
     * The host is expected to fetch the new episode's URLs and answer through
     * onEpisodeChangeCallback. This requires both a callback and a bound service, since neither is
     * null-checked.
     */
    @Override
    public void onEpisodeChange(InfoPlayList pInfo) {
        // 切换剧集，通过回调获取视频信息
        mInfoPlayList = pInfo;
        mPlayerViewCallback.changeEpisode(pInfo);
        System.out.println("onEpisodeChange---切换剧集");
        // Resets the service's stored stop index so that the new episode does not reuse the
        // previous one's.
        vPlayer.stopIndex = -1;
    }

    /**
     * Second half of an episode change: it picks the preferred definition and reopens with the
     * current title, or the playlist name when no title is set.
     */
    public void onEpisodeChangeCallback(HashMap<Integer,InfoVideo> pArrDefinitions){
        // 获取视频地址回调，更新地址url
        mArrDefinitions = pArrDefinitions;
        int tDefinition = UtilManager.getInstance().mUtilSharedP.getDefinition();
        mInfoVideo = mArrDefinitions.get(tDefinition);
        final String pUrl = mInfoVideo.url;
        if(TextUtils.isEmpty(mDisplayName)){
            changeUrl(pUrl, mInfoPlayList.getName());
        }else{
            changeUrl(pUrl, mDisplayName);
        }
    }

    @Override
    public void download() {
        mPlayerViewCallback.download();
    }

    @Override
    public void collect() {
        mPlayerViewCallback.collect(mineUserInfoTool);
    }

    /**
     * mArrDefinitions must hold the chosen definition, because mInfoVideo is dereferenced without
     * a null check.
     */
    @Override
    public void onDefinitionChange(int pDefinition) {
        // 获取新的视频地址，更新当前播放
        mInfoVideo = mArrDefinitions.get(pDefinition);
        if (!TextUtils.isEmpty(mInfoVideo.url) && !mInfoVideo.url.equals(mUri.toString())) {
            final String pUrl = mInfoVideo.url;
            // The current position is handed to both this view and the service, so the new
            // definition can continue from it; the definition playing already moves nothing.
            mOffsetPosition =  vPlayer.getCurrentPosition();
            vPlayer.mOffsetPosition = mOffsetPosition;
            System.out.println("vPlayer.getCurrentPosition()------"+mOffsetPosition);
            changeUrl(pUrl,mDisplayName);
        }
    }
    
    /**
     * Does nothing when the URL equals the current one. Otherwise it reopens through the
     * OPEN_ANOTHER_FILE message.
     */
    private void changeUrl(String pUrl,String pName){
        System.out.println("changeUrl--pUrl:"+pUrl);
        System.out.println("changeUrl--mUri:"+(mUri == null ? "null" : mUri.toString()));
        if(!pUrl.equals(mUri.toString())){
            mDisplayName = pName;
            Intent intent = new Intent();
            intent.setData(Uri.parse(pUrl));
            intent.putExtra("displayName", pName);
            // parseIntent replaces mUri. The old value is restored right after the new one goes
            // into the message, so reOpen saves the position and reads the ".last" fraction of the
            // outgoing media before it switches mUri to the new path.
            Uri tOldUri = mUri;
            parseIntent(intent);
            Message tMsg = vPlayerHandler.obtainMessage(OPEN_ANOTHER_FILE, mUri);
            mUri = tOldUri;
            vPlayerHandler.sendMessage(tMsg);
        }
    }

    /**
     * Zooms by changing only mVideoView.mVideoHeight; the returned ratio is the new height over
     * the video's native height.
     */
    @Override
    public float scale(float scaleFactor) {
        int videoWidth = vPlayer.getVideoWidth();
        int videoHeight = vPlayer.getVideoHeight();
        vPlayer.getVideoAspectRatio();
        // Example: a 640x360 video shown 720 px high gives 720 / 360 = 2.0, and a scaleFactor of
        // 1.1 adds 0.1, making 2.1.
        float currentRatio = (float) mVideoView.mVideoHeight / (float) videoHeight;
        currentRatio += scaleFactor - 1.0f;

        // Example: a 1280x720 video at ratio 2.2 would be 2816 px wide, so the ratio is cut to
        // 2048 / 1280 = 1.6, giving a height of 1152, which passes the height check.
        if (videoWidth * currentRatio >= VIDEO_MAXIMUM_WIDTH) {
            currentRatio = (float) VIDEO_MAXIMUM_WIDTH / videoWidth;
        }
        if (videoHeight * currentRatio >= VIDEO_MAXIMUM_HEIGHT) {
            currentRatio = (float) VIDEO_MAXIMUM_HEIGHT / videoHeight;
        }

        // The lower bound keeps the video at least half its native height.
        if (currentRatio < 0.5f) {
            currentRatio = 0.5f;
        }
        // Continuing the first example, 360 * 2.1 gives a height of 756 px.
        mVideoView.mVideoHeight = (int) (videoHeight * currentRatio);

        return currentRatio;
    }

    /**
     * Saves the current frame as a JPEG named by the current time, down to the second, in a Player
     * folder under the public Pictures directory, then asks the media scanner to index it.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void snapshot() {
        boolean screenshotResult=false;
        // Without external storage it only shows a toast and returns.
        boolean sdcardExist = FileUtils.sdAvailable();
        if(!sdcardExist){
            ToastUtils.showToast(com.obteren.android.phone.R.string.file_explorer_sdcard_not_available);
            return;
        }
        else {
            // A null frame, or a failed save, leaves imgUri null and leads to the failure toast.
            Bitmap frame = vPlayer.getCurrentFrame();
            Uri imgUri=null;
            if (frame != null) {
                File screenshotsDirectory = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                + "/Player");
                if (!screenshotsDirectory.exists()) {
                    screenshotsDirectory.mkdirs();
                }

                File savePath = new File(screenshotsDirectory.getPath()
                        + "/"
                        + new SimpleDateFormat("yyyyMMddHHmmss")
                                .format(new Date()) + ".jpg");
                screenshotResult = ImageUtils.saveBitmap(savePath.getPath(), frame);
                if (screenshotResult) {
                    imgUri = Uri.fromFile(savePath);
                }
            }
            // The scan broadcast makes the saved picture visible to gallery apps, and the toast
            // shows the file path.
            if (imgUri != null) {
                mActivity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imgUri));
                ToastUtils.showLongToast(mActivity.getString(
                        com.obteren.android.phone.R.string.video_screenshot_save_in, imgUri.getPath()));
            } else {
                ToastUtils
                        .showToast(com.obteren.android.phone.R.string.video_screenshot_failed);
            }
        }

    }

    /**
     * 切换窗口/全屏播放模式
     *
     * @param mode 播放模式
     */
    @Override
    public void toggleVideoMode(int mode) {
        if (vPlayer == null) {
            System.out.println("toggleVideoMode--vPlayer---null");
        }
        // Nothing changes while the service is unbound or the mode is unchanged. A mode other than
        // 1 or 3 is stored but changes no layout.
        if (mVideoView == null || vPlayer == null || mVideoMode == mode) {
            return;
        }
        mVideoMode = mode;
        // Window mode restores the params captured in loadView's posted runnable, brings back the
        // host's views, shows the small controller and asks for a portrait orientation.
        if (mVideoMode == 1) {
            setLayoutParams(mLayoutParamWindowMode);
            setVideoLayout();
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.restoreViews();
            }
            mMediaControllerLarge.hide();
            mMediaControllerSmall.show();
             // setMyVideoLayout is called directly after setVideoLayout and the orientation
             // request, passing the sizes even when they are zero.
             mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            mVideoView.setMyVideoLayout(mVideoMode,vPlayer.getVideoWidth(), vPlayer.getVideoHeight(),
                    vPlayer.getVideoAspectRatio());
            System.out.println("视频大小界面切换---小屏幕");
        }

        // Full-screen mode uses the MATCH_PARENT params built by reflection in loadView; if
        // building them failed, those params are null here.
        if (mVideoMode == 3) {
            setLayoutParams(mLayoutParamFullScreenMode);
            setVideoLayout();
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.hideViews();
            }
            mMediaControllerSmall.hide();
            mMediaControllerLarge.show();
             mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            System.out.println("视频大小界面切换---全屏");
            mVideoView.setMyVideoLayout(mVideoMode,vPlayer.getVideoWidth(), vPlayer.getVideoHeight(),
                    vPlayer.getVideoAspectRatio());
        }
    }

    /**
     * The fields persist between messages, so the bitmap is reused while the subtitle size stays
     * the same, and oldType records which subtitle view is showing.
     */
    private Handler mSubHandler = new Handler() {
        int width = 0;
        int height = 0;
        byte[] pixels;
        Bitmap bm = null;
        int oldType = 0;
        String text;
        Bundle data;

        @Override
        public void handleMessage(Message msg) {
            data = msg.getData();
            switch (msg.what) {
                case SUBTITLE_TEXT:
                    // The views are swapped only when the subtitle type changes, not on every
                    // message.
                    if (oldType != 0) {
                        mSubtitleImage.setVisibility(GONE);
                        mSubtitleText.setVisibility(VISIBLE);
                        oldType = 0;
                    }
                    text = data.getString("sub_text");
                    mSubtitleText.setText(text == null ? "" : text.trim());
                    break;
                case SUBTITLE_BITMAP:
                    if (oldType != 1) {
                        mSubtitleText.setVisibility(GONE);
                        mSubtitleImage.setVisibility(VISIBLE);
                        oldType = 1;
                    }
                    // A new ARGB_8888 bitmap is created only on the first bitmap subtitle or when
                    // the size changes. copyPixelsFromBuffer throws if the array holds fewer than
                    // width * height * 4 bytes.
                    pixels = data.getByteArray("sub_pixels");
                    if (bm == null || width != data.getInt("sub_width") || height != data.getInt("sub_height")) {
                        width = data.getInt("sub_width");
                        height = data.getInt("sub_height");
                        bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    }
                    // With no pixel data the previous bitmap content is shown again.
                    if (pixels != null)
                        bm.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
                    mSubtitleImage.setImageBitmap(bm);
                    break;
            }
        }
    };

    /**
     * Set under mOpenLock by the first OPEN_FILE that finds the service bound, so duplicate
     * OPEN_FILE messages do nothing. reOpen clears it to allow another open.
     */
    private AtomicBoolean mOpened = new AtomicBoolean(false);
    /**
     * mSurfaceCreated and mServiceConnected together decide when OPEN_FILE is sent, as described
     * at the service connection above.
     */
    private boolean mSurfaceCreated = false;
    private boolean mServiceConnected = false;

    private Object mOpenLock = new Object();

    /**
     * Runs on the thread that constructed this view. The listener callbacks post here so that view
     * changes happen on that thread.
     */
    private Handler vPlayerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ML.i("test","playerView getStartPosition--------"+getStartPosition());
            switch (msg.what) {
                case OPEN_FILE:
                    synchronized (mOpenLock) {
                        // A missing service also returns here, before mOpened is set, so a later
                        // OPEN_FILE can still open.
                        if (!mOpened.get() && vPlayer != null) {
                            mOpened.set(true);
                        } else
                            return;
                        vPlayer.setVPlayerListener(vPlayerListener);
                        // When the service is already initialized, its own URI replaces mUri, so
                        // playback resumes on what the service holds.
                        if (vPlayer.isInitialized())
                            mUri = vPlayer.getUri();
                        if (mVideoView != null)
                            vPlayer.setDisplay(mVideoView.getHolder());
                        // initialize is reached when the URI is set and either infoMovieDetail
                        // (whose mid is passed along) or, for a local file, isFile. Otherwise
                        // mOpened is still set and nothing is opened.
                        if(mUri != null&&(infoMovieDetail!=null||isFile))
                            vPlayer.initialize(mUri, mDisplayName, mSaveUri, getStartPosition(),getEndPosition(),
                                    vPlayerListener, mParentId, mIsHWCodec,isFile ? 0 : infoMovieDetail.mid);
                    }
                    break;
                case OPEN_START:
                    mPlayerBufferView.show();
                    break;
                // Player preferences are applied before starting. The controllers are attached
                // only when a playlist exists.
                case OPEN_SUCCESS:
                    loadVPlayerPrefs();
                    mPlayerBufferView.hide();
                    vPlayer.start();
                    if(mInfoPlayList!=null){
                        attachMediaController();
                    }
                    break;
                case OPEN_FAILED:
                    resultFinish(RESULT_FAILED);
                    break;
                // Hiding and showing the VideoView and initializing it with false asks for a
                // surface without the hardware codec.
                case HW_FAILED:
                    if (mVideoView != null) {
                        mVideoView.setVisibility(View.GONE);
                        mVideoView.setVisibility(View.VISIBLE);
                        mVideoView.initialize(mActivity, PlayerView.this, false);
                    }
                    break;
                case LOAD_PREFS:
                    loadVPlayerPrefs();
                    break;
                // Starts a once-per-second poll that updates the buffering view until progress
                // reaches 100 or BUFFER_COMPLETE removes the pending poll.
                case BUFFER_START:
                    mPlayerBufferView.show();
                    vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
                    break;
                case BUFFER_PROGRESS:
                    if (vPlayer.getBufferProgress() >= 100) {
                        mPlayerBufferView.hide();
                    } else {
                        mPlayerBufferView.setBufferingProgress(vPlayer.getBufferProgress());
                        vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
                        // Each poll under 100 also stops the player, so playback stays paused
                        // until buffering finishes.
                        stopPlayer();//缓冲未完成时停止播放
                    }
                    break;
                case BUFFER_COMPLETE:
                    mPlayerBufferView.hide();
                    vPlayerHandler.removeMessages(BUFFER_PROGRESS);
                    break;
                case CLOSE_START:
                    mPlayerBufferView.show();
                    break;
                case CLOSE_COMPLETE:
                    mCloseComplete = true;
                    break;
                // reOpen resets the state to the new URI with fromStart set, and initialize then
                // opens it directly without waiting for OPEN_FILE. This path reads
                // infoMovieDetail.mid, so it expects a non-null detail.
                case OPEN_ANOTHER_FILE:
                    reOpen((Uri) msg.obj, mDisplayName, true);
                    vPlayer.initialize(mUri, mDisplayName, mSaveUri, getStartPosition(),getEndPosition(),vPlayerListener, mParentId, mIsHWCodec,infoMovieDetail.mid);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Callbacks from the service. Each one posts to a handler or calls the play helpers, which
     * check isInitialized themselves.
     */
    private PlayerService.VPlayerListener vPlayerListener = new PlayerService.VPlayerListener() {

        @Override
        public void onHWRenderFailed() {
            // Handled only before Honeycomb with the hardware codec on. HW_FAILED is sent twice,
            // once at once and once 200 ms later.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && mIsHWCodec) {
                vPlayerHandler.sendEmptyMessage(HW_FAILED);
                vPlayerHandler.sendEmptyMessageDelayed(HW_FAILED, 200);
            }
        }

        @Override
        public void onSubChanged(String sub) {
            // Text and bitmap subtitles are both sent to mSubHandler as bundles, never applied
            // directly to the views.
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("sub_text", sub);
            msg.setData(b);
            msg.what = SUBTITLE_TEXT;
            mSubHandler.sendMessage(msg);
        }

        @Override
        public void onSubChanged(byte[] pixels, int width, int height) {
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putByteArray("sub_pixels", pixels);
            b.putInt("sub_width", width);
            b.putInt("sub_height", height);
            msg.setData(b);
            msg.what = SUBTITLE_BITMAP;
            mSubHandler.sendMessage(msg);
        }

        @Override
        public void onOpenStart() {
            vPlayerHandler.sendEmptyMessage(OPEN_START);
        }

        @Override
        public void onOpenSuccess() {
            vPlayerHandler.sendEmptyMessage(OPEN_SUCCESS);
        }

        @Override
        public void onOpenFailed() {
            vPlayerHandler.sendEmptyMessage(OPEN_FAILED);
        }

        @Override
        public void onBufferStart() {
            vPlayerHandler.sendEmptyMessage(BUFFER_START);
            // Playback is stopped right away; BUFFER_PROGRESS keeps it stopped until buffering
            // finishes.
            stopPlayer(); //开始缓冲的时候，暂停播放
        }

        @Override
        public void onBufferComplete() {
            Log.i("VideoActivity#onBufferComplete " + vPlayer.needResume());
            vPlayerHandler.sendEmptyMessage(BUFFER_COMPLETE);
            // Restarts only when the service reports no pending resume; startPlayer also needs the
            // screen on and buffering finished.
            if (vPlayer != null && !vPlayer.needResume())
                startPlayer();//暂停之后，继续播放
        }

        @Override
        public void onPlaybackComplete() {
            // Writes -1 as the stop index in the default shared preferences of the service's
            // context, and resets the offset both here and in the service.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(vPlayer).edit();
            editor.putLong("stopIndex", -1);
            editor.commit();

            System.out.println("onPlaybackComplete");
			mOffsetPosition = 0;
            vPlayer.mOffsetPosition = mOffsetPosition;
            mEnd = true;
            // mLoopCount comes from the loopCount extra, 1 by default. With 3, the first two
            // completions drop it to 2 and then 1 and restart from 0; the third finds 1 <= 1 and
            // moves on. A count of 0 skips this block, so the media repeats forever.
            if(mLoopCount != 0){
                if (mLoopCount-- <= 1){

                    // 循环次数用完时，判断是否需要连播
                    Preference preference = MineDaoUtil.getInstance(context).findPreferenceById(1);
                    // A missing preference with id 1 is created with defaults and saved, matching
                    // getStartPosition, so the auto-next check always has a value.
                    if (preference != null && preference.getId() == 1) {

                    } else {
                        preference = new Preference(true, true, false, false, 0);
                        preference.setId(1);
                        MineDaoUtil.getInstance(context).savePreference(preference);
                    }

                    // With auto-next on and a next episode available, the index is advanced and
                    // the host is asked for that episode; otherwise the activity is finished with
                    // result -1.
                    if (preference.isAuto()) {
                        if (mInfoPlayList.canNext()) {
                            System.out.println("onPlaybackComplete-------连播");
                            mInfoPlayList.currentIndex++;
                            onEpisodeChange(mInfoPlayList);
                        } else {
                            // 没有下一集了
                            resultFinish(-1);
                        }
                    } else {
                        resultFinish(-1);
                    }

                    return;
                }
            }
            // Restart for a remaining loop: playback resumes and seeks back to 0, and mEnd is
            // cleared so the next savePosition does not store 1.0.
            vPlayer.start();
            vPlayer.seekTo(0);
            mEnd = false;

            System.out.println("onPlaybackComplete--------");
        }

        @Override
        public void onCloseStart() {
            vPlayerHandler.sendEmptyMessage(CLOSE_START);
        }

        @Override
        public void onCloseComplete() {
            vPlayerHandler.sendEmptyMessage(CLOSE_COMPLETE);
        }

        // The layout is refreshed only when the service reports a non-zero size, as setVideoLayout
        // checks.
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (mVideoView != null) {
                setVideoLayout();
            }
        }

        @Override
        public void onDownloadRateChanged(int kbPerSec) {
            if (!MediaUtils.isNative(mUri.toString())) {
            }
        }
    };

    /**
     * Position to continue from after a definition change. It is copied into the service whenever
     * it changes and reset to 0 on completion.
     */
    public long  mOffsetPosition = 0;

    @Override
    public void showMenu(){
        
    }
    
    /**
     * 
     * @Title: showDialog
     * @Description: 登陆与充值弹出框
     */
    public void showDialog(){
        // mActivity must be a DetailPlayerActivity; any other activity throws ClassCastException
        // on the cast below.
        if(mSkipDialog){
            return;
        }
        
        DetailPlayerActivity detailActivity = (DetailPlayerActivity)mActivity;
        int vip = detailActivity.vip;
        boolean isLogin = detailActivity.isLogin;
        // A user who is not logged in gets the login dialog. A logged-in user with vip <= 0 gets
        // the VIP dialog only when the movie's charge is above 0. Both cases stop playback and
        // hide the buffering view and VIP text.
        if(!isLogin){
            showLoginD();
            stopPlay();
            hideBufferView();
            hideVipText();
            return;
        }else if(vip <= 0 && detailActivity.mInfoMovieDetial.charge > 0){
            showVipD();
            stopPlay();
            hideBufferView();
            hideVipText();
            return;
        }
    }
    
    private void showLoginD(){
        new AlertDialog.Builder(mActivity)
        .setMessage("登陆之后可以继续观看")
        .setNegativeButton("确定",null).create().show();
    }
    
    private void showVipD(){
        new AlertDialog.Builder(mActivity)
        .setMessage("充值VIP之后可以继续观看")
        .setNegativeButton("确定",null).create().show();
    }
    
    public void showVipText(){
        if(vipTextView != null){
            vipTextView.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideVipText(){
        if(vipTextView != null){
            vipTextView.setVisibility(View.GONE);
        }
    }
    
    public void hideBufferView(){
        if(mPlayerBufferView != null){
            mPlayerBufferView.setVisibility(View.GONE);
        }
    }

    /**
     * The id parameter is not used; the layout resource is fixed in the inflate call.
     */
    private void loadView(int id) {
        setBackgroundColor(Color.BLACK);

        mWindow = mActivity.getWindow();
		mViewRoot = (ViewGroup) LayoutInflater.from(mActivity).inflate(
				R.layout.player_core_view, null);

        mVideoView = (VideoView) mViewRoot.findViewById(R.id.video);
        // The VideoView reports its surface events back here, which drives the OPEN_FILE timing.
        mVideoView.initialize(mActivity, this, mIsHWCodec);

        mSubtitleContainer = mViewRoot.findViewById(R.id.subtitle_container);
        mSubtitleText = (OutlineTextView) mViewRoot.findViewById(R.id.subtitle_text);
        mSubtitleImage = (ImageView) mViewRoot.findViewById(R.id.subtitle_image);

        mPlayerBufferView = (PlayerBufferingView) mViewRoot.findViewById(R.id.player_buffering_view);

        vipTextView = (TextView) mViewRoot.findViewById(R.id.player_controller_viptext);
        System.out.println("vipTextView---:"+(vipTextView == null ? "空的" : "非空"));
        mMediaControllerSmall = (MediaControllerSmall) mViewRoot
            .findViewById(R.id.player_controller_small);
        mMediaControllerSmall.setNeedGestureDetector(true);
        mMediaControllerSmall.setHostWindow(mWindow);
        // Gesture actions are all off for the small controller and all on for the large one, so
        // the extra gestures work only in full screen.
        mMediaControllerSmall.setNeedGestureAction(false, false, false);
        mMediaControllerSmall.setMediaPlayerControlListener(this);
        mMediaControllerSmall.hide();
        
        mMediaControllerLarge = (MediaControllerLarge) mViewRoot
            .findViewById(R.id.player_controller_large);
        mMediaControllerLarge.setNeedGestureDetector(true);
        mMediaControllerLarge.setHostWindow(mWindow);
        mMediaControllerLarge.setNeedGestureAction(true, true, true);
        mMediaControllerLarge.setMediaPlayerControlListener(this);
        mMediaControllerLarge.hide();

        RelativeLayout.LayoutParams rootViewParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mViewRoot, rootViewParams);
        
        // Layout params exist only once this view is attached to a parent, so they are read in a
        // posted runnable rather than here.
        post(new Runnable() {
            
            @Override
            public void run() {
                // Window params are captured only if the view is still in window mode when the
                // runnable runs.
                if(mVideoMode == 1){
                    mLayoutParamWindowMode = getLayoutParams();
                }
                try {
                    // 用父布局的LayoutParams类型构造全屏参数
                    Class<?> paramClass = getLayoutParams().getClass();
                    // The full-screen params are built with the parent's own LayoutParams class,
                    // so setLayoutParams gets the type the parent expects. If that class has no
                    // public (int, int) constructor, an exception is printed and the full-screen
                    // params stay null.
                    Constructor<?> constructor = paramClass.getDeclaredConstructor(int.class,int.class);
                    mLayoutParamFullScreenMode = (ViewGroup.LayoutParams) constructor.newInstance(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
               
            }
        });
    
    }

    public void setTitle(String title){
        mDisplayName = title;
        System.out.println("设置title之后："+mDisplayName);
    }
    
    /**
     * With no URI the activity is finished with RESULT_FAILED. Otherwise mUri and every option
     * field are overwritten from the intent, using the defaults given here for absent extras.
     */
    private void parseIntent(Intent i) {
        Uri dat = IntentHelper.getIntentUri(i);
        if (dat == null) {
            resultFinish(RESULT_FAILED);
            return;
        }

        String datString = dat.toString();
        if (!datString.equals(dat.toString()))
            dat = Uri.parse(datString);
        mUri = dat;
        mNeedLock = i.getBooleanExtra("lockScreen", false);
        mDisplayName = i.getStringExtra("displayName");
        System.out.println("parseIntent之后的title："+mDisplayName);
        mFromStart = i.getBooleanExtra("fromStart", false);
        mSaveUri = i.getBooleanExtra("saveUri", true);
        mStartPos = i.getLongExtra("startPosition", 0);
        // loopCount defaults to 1, so by default the media plays once before the auto-next check
        // in onPlaybackComplete.
        mLoopCount = i.getIntExtra("loopCount", 1);
        mParentId = i.getIntExtra("parentId", 0);
        mSubPath = i.getStringExtra("subPath");
        mSubShown = i.getBooleanExtra("subShown", true);
        mIsHWCodec = i.getBooleanExtra("hwCodec", false);
        Log.i("L: %b, N: %s, S: %b, P: %f, LP: %d", mNeedLock, mDisplayName, mFromStart,
                mStartPos, mLoopCount);
    }


    /**
     * Each call flips the state. The first, from init, registers the three receivers; the next,
     * from onDestroy, unregisters them.
     */
    private void manageReceivers() {
        if (!mReceiverRegistered) {
            mScreenReceiver = new ScreenReceiver();
            mActivity.registerReceiver(mScreenReceiver, SCREEN_FILTER);
            mUserPresentReceiver = new UserPresentReceiver();
            mActivity.registerReceiver(mUserPresentReceiver, USER_PRESENT_FILTER);
            mHeadsetPlugReceiver = new HeadsetPlugReceiver();
            mActivity.registerReceiver(mHeadsetPlugReceiver, HEADSET_FILTER);
            mReceiverRegistered = true;
        } else {
            // An IllegalArgumentException from unregistering a receiver that is not registered is
            // ignored, and the flag is cleared anyway.
            try {
                if (mScreenReceiver != null)
                    mActivity.unregisterReceiver(mScreenReceiver);
                if (mUserPresentReceiver != null)
                    mActivity.unregisterReceiver(mUserPresentReceiver);
                if (mHeadsetPlugReceiver != null)
                    mActivity.unregisterReceiver(mHeadsetPlugReceiver);
            } catch (IllegalArgumentException e) {
            }
            mReceiverRegistered = false;
        }
    }

    /**
     * filePath is always set; it is null when no URI is known. Position, as a fraction, and duration
     * are added only when the player is initialized.
     */
    private void applyResult(int resultCode) {
        // Cancels the buffering poll first, so it does not keep firing while the activity is
        // closing.
        vPlayerHandler.removeMessages(BUFFER_PROGRESS);
        final Intent i = new Intent();
        i.putExtra("filePath", mUri == null ? null : mUri.toString());
        if (isInitialized()) {
            // Example: 30000 ms played of 120000 gives a position of 0.25.
            i.putExtra("position", (double) vPlayer.getCurrentPosition() / (double) vPlayer.getDuration());
            i.putExtra("duration", vPlayer.getDuration());
            savePosition();
        }
        switch (resultCode) {
            case RESULT_FAILED:
                ToastUtils.showLongToast(R.string.video_cannot_play);
                break;
            default:

                break;
        }
        mActivity.setResult(resultCode, i);

    }
    
    /**
     * The headset-plug broadcast's state extra is 0 when unplugged and 1 when plugged; other
     * values and a missing extra are ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", -1);
                // Whether playback was running is recorded before stopping, so a later plug-in
                // resumes only what was playing.
                if (state == 0) {
                    mHeadsetPlaying = isPlaying();
                    stopPlayer();
                } else if (state == 1) {
                    if (mHeadsetPlaying) {
                        startPlayer();
                    }
                }
            }
        }
    }

    /**
     * When the user unlocks the device, playback resumes only if this view's activity is on top;
     * startPlayer also checks the screen and buffering state.
     */
    private class UserPresentReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            
            if (isRootActivity())
                startPlayer();
        }
        
    }
    
    /**
     * Implemented by the host. changeEpisode must lead to a call of onEpisodeChangeCallback, and
     * hideViews and restoreViews are called on entering and leaving full screen.
     */
    public interface PlayerViewCallback{
        public void changeEpisode(InfoPlayList pInfo);
        public void download();
        public void collect(MineUserInfoTool mineUserInfoTool);
        public void hideViews();
        public void restoreViews();
    }
    
    /**
     * Screen off stops playback. Screen on only sets the flag, and playback resumes later through
     * startPlayer.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        /**
         * Read by startPlayer; it starts true, so playback is allowed before any screen broadcast
         * arrives.
         */
        private boolean screenOn = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                screenOn = false;
                stopPlayer();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                screenOn = true;
            }
        }
    }

    private void resultFinish(int resultCode) {
        applyResult(resultCode);

         // Any code other than RESULT_FAILED ends the whole process when DeviceUtils.hasICS() is
         // true. A failure, or an older device, finishes only the activity after applyResult has
         // set its result.
         if (DeviceUtils.hasICS() && resultCode != RESULT_FAILED)
             android.os.Process.killProcess(android.os.Process.myPid());
         else
             mActivity.finish();
    }
    private void release() {
        if (vPlayer != null) {
            // When DeviceUtils.hasICS() is true the process is ended instead of releasing the
            // player.
            if (DeviceUtils.hasICS()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                vPlayer.release();
                vPlayer.releaseContext();
            }
        }
    }
    
    private void reOpen(Uri path, String name, boolean fromStart) {
        // Before switching, the current position is saved and the player and its context are
        // released, if the player is initialized.
        if (isInitialized()) {
            savePosition();
            vPlayer.release();
            vPlayer.releaseContext();
        }
        mEnd = false;
        Intent i = new Intent();
        // Reads the saved fraction for the URI that is still current, before mUri is replaced;
        // 7.7f is returned when nothing is stored.
        i.putExtra("startPosition", PreferenceUtils.getFloat(mUri + ".last", 7.7f));
        i.putExtra("fromStart", fromStart);
        i.putExtra("displayName", name);
        i.setData(path);
        parseIntent(i);
        // Sets mUri to the requested path even when parseIntent could not read a URI from the
        // intent.
        mUri = path;
        if (mViewRoot != null)
            mViewRoot.invalidate();
        // Clearing mOpened lets the next OPEN_FILE open the new path.
        if (mOpened != null)
            mOpened.set(false);

    }

    /**
     * Reopens the current URI and title with fromStart false.
     */
    public void reOpen() {
        reOpen(mUri, mDisplayName, false);
        System.out.println("playerview-reopen");
    }

    protected void startPlayer() {
        // Starts only when initialized, the screen is on and the service is not buffering, and
        // only if it is not already playing.
        if (isInitialized() && mScreenReceiver.screenOn&&!vPlayer.isBuffering()) {
            Log.i("VideoActivity#startPlayer");
            if (!vPlayer.isPlaying()){
                vPlayer.start();
            }

        }
    }

    protected void stopPlayer() {
        if (isInitialized()){
            vPlayer.stop();
        }

    }

    /**
     * True when this activity's class is the top activity, as reported by ApplicationUtils.
     */
    private boolean isRootActivity() {
        return ApplicationUtils.isTopActivity(mActivity.getApplicationContext(), mActivity.getClass().getName());
    }

    private void loadVPlayerPrefs() {

        if (isInitialized()) {
            // Fixed player settings: a buffer of 512 * 1024 = 524288 bytes, quality 0, no
            // deinterlacing, full volume on both channels and automatic subtitle encoding.
            vPlayer.setBuffer(512 * 1024);
            vPlayer.setVideoQuality(0);
            vPlayer.setDeinterlace(false);
            vPlayer.setVolume(1.0f, 1.0f);
            vPlayer.setSubEncoding("auto");
            // The subtitle container's parent must use margin layout params, or this cast throws.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mSubtitleContainer.getLayoutParams();
            lp.bottomMargin = 10;
            mSubtitleContainer.setLayoutParams(lp);
            vPlayer.setSubShown(mSubShown);
            setTextViewStyle(mSubtitleText);

            // An external subtitle path is set only when parseIntent received a non-empty one.
            if (!TextUtils.isEmpty(mSubPath)) {
                vPlayer.setSubPath(mSubPath);
            }
        }
    }


    /**
     * Subtitles are drawn as white bold text with a black shadow of radius 2, centred on the text.
     */
    private void setTextViewStyle(OutlineTextView v) {
        {
            v.setTextColor(Color.WHITE);
            v.setTypeface(VP.getTypeface(0), Typeface.BOLD);
            v.setShadowLayer(2.0f, 0.0f, 0.0f, Color.BLACK);
        }
    }

    /**
     * All three must hold; most getters and controls in this class check this first.
     */
    private boolean isInitialized() {
        return mCreated && vPlayer != null && vPlayer.isInitialized();
    }

    private void setVideoLayout() {

        int width = vPlayer.getVideoWidth();
        int height = vPlayer.getVideoHeight();
        // A zero width or height means the service has no video size yet, so the layout is left
        // unchanged.
        if (width == 0 || height == 0)
            return;
        mVideoView.setMyVideoLayout(mVideoMode, width,height, vPlayer.getVideoAspectRatio());

    }

    /**
     * Stores "elapsed / duration" text under the URI, and the played fraction under the URI plus
     * ".last". Example: 30000 ms of 120000 stores 0.25, or 1.0 once mEnd is set.
     */
    private void savePosition() {
        if (vPlayer != null && mUri != null) {
            PreferenceUtils.put(mUri.toString(),
                    StringUtils.generateTime((int) (0.5 + vPlayer.getCurrentPosition())) + " / "
                            + StringUtils.generateTime(vPlayer.getDuration()));
            if (mEnd) {
                PreferenceUtils.put(mUri + ".last", 1.0f);
            } else
                PreferenceUtils.put(mUri + ".last",
                        (float) ((double) vPlayer.getCurrentPosition() / (double) vPlayer.getDuration()));
        }
    }
    
    /**
     * Skip point near the end, in milliseconds from skip_after seconds. The value 20200 from
     * setUrlAndName gives 20200000. Without a playlist it is 1000000. With skipping off in the
     * settings (the same preference as getStartPosition) it is -1: the media plays to its end.
     */
    private long getEndPosition() {
        Preference preference = MineDaoUtil.getInstance(context).findPreferenceById(1);
        if (preference != null && !preference.isSkip()) {
            return -1;
        }
        return mInfoPlayList != null ? mInfoPlayList.skip_after * 1000L : 1000000L;
    }

    /**
     * Returns the start offset in milliseconds: skip_before seconds times 1000 when skipping is
     * on, otherwise -1. A missing playlist throws inside the try, and -1 is returned.
     */
    private long getStartPosition() {

        // 获取跳转时间
        Preference preference = MineDaoUtil.getInstance(context).findPreferenceById(1);
        // A missing preference with id 1 is created with defaults and saved, so later reads find
        // it.
        if (preference != null && preference.getId() == 1) {

        } else {
            preference = new Preference(true, true, false, false, 0);
            preference.setId(1);
            MineDaoUtil.getInstance(context).savePreference(preference);
        }

        long tvHeadSkip = -1 ;
        if(preference.isSkip()){
            try{
                // Example: skip_before 20 gives 20000 ms.
                tvHeadSkip = mInfoPlayList.skip_before * 1000L;
                ML.i("test","tvHeadSkip--------"+tvHeadSkip);
                ML.i("test","mOffsetPosition--------"+mOffsetPosition);
            } catch (Exception e) {
            }
        }

        return tvHeadSkip;
    }

    /**
     * Hides the buffering view on request from the controllers or the VideoView.
     */
    @Override
    public void removeLoadingView() {
        mPlayerBufferView.setVisibility(View.GONE);
    }

    /**********************************************************************
     * VideoView.SurfaceCallback
     **********************************************************************/
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        // The holder is handed to the service right away when it is bound; OPEN_FILE is sent only
        // if the service connection already exists.
        Log.i("onSurfaceCreated");
        mSurfaceCreated = true;
        if (mServiceConnected)
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        if (vPlayer != null)
            vPlayer.setDisplay(holder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        Log.i("onSurfaceDestroyed");
        // Playback that was running is stopped, the state is set to 1 and the surface is released.
        // The service is restarted only if it reports that it needs a resume.
        if (vPlayer != null && vPlayer.isInitialized()) {
            if (vPlayer.isPlaying()) {
                vPlayer.stop();
                vPlayer.setState(1);
            }
            vPlayer.releaseSurface();
            if (vPlayer.needResume())
                vPlayer.start();
        }
    }

    /**
     * Forwarded from the service so that the large controller starts watching for the skip point
     * near the end.
     */
    @Override
    public void startJudgeEndTime() {
        if(mMediaControllerLarge != null){
            mMediaControllerLarge.startDetermineTheEnd();
        }
    }

    /**
     * Success and failure are both shown as a long toast; on failure the result object's text is
     * appended.
     */
    @Override
    public void addCollectDataCallBack(Object obj, boolean success) {
        if(success){
            ML.i("test", "收藏成功:");
            Toast.makeText(context, "收藏成功", Toast.LENGTH_LONG).show();
        }else{
            ML.i("test", "收藏失败:" + obj.toString());
            Toast.makeText(context, "收藏失败:" + obj.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getCollectDataCallBack(Object obj, boolean success) {
        
    }

    @Override
    public void deleteCollectDataCallBack(Object obj, boolean success) {
        
    }

    /**
     * Network failures while collecting are shown with the error text.
     */
    @Override
    public void collectFailedByNet(String error) {
        ML.i("test", "异常错误:" + error);
        Toast.makeText(context, "收藏失败：" + error, Toast.LENGTH_LONG).show();
    }
    
}

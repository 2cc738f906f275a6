package com.lp.player.core;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.view.SurfaceHolder;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

/**
 * The player, as a bound service: PlayerView binds it through LocalBinder, opens a URI with
 * initialize and drives it; the service reports back through a VPlayerListener. An open starts at
 * the first of: the offset handed over by a definition change, the position the host stopped at
 * (stopIndex), and the intro skip given to initialize.
 */
public class PlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    private static final int STATE_PLAYING = 0;
    /** Set by the view when the surface goes while playing. */
    private static final int STATE_NEED_RESUME = 1;
    private static final int STATE_STOPPED = 2;

    /** Position a definition change continues from, used by the next open. */
    public long mOffsetPosition;
    /** True from the moment the open media is prepared until it is released. */
    public boolean mInitialized;
    /** Position stopped at, or -1. */
    public long stopIndex = -1;

    private final IBinder mBinder = new LocalBinder();
    private MediaPlayer mPlayer;
    private SurfaceHolder mSurfaceHolder;
    private VPlayerListener mListener;
    private JudgeEndTimeListener mJudgeEndTimeListener;
    private Uri mUri;
    private long mStartPos, mEndPos;
    private int mState = STATE_STOPPED;
    private boolean mBuffering;
    private int mBufferProgress;

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * PlayerView calls this too, when its host goes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        releaseContext();
        mOffsetPosition = 0;
        stopIndex = -1;
    }

    /**
     * Opens the URI; the listener hears onOpenStart now, and onOpenSuccess or onOpenFailed later.
     * startPos is the intro skip (-1 for none) and endPos the outro skip, in milliseconds.
     * displayName, saveUri, parentId, hwCodec and mid don't change how the stand-in player plays.
     */
    public boolean initialize(Uri uri, String displayName, boolean saveUri, long startPos, long endPos,
            VPlayerListener listener, int parentId, boolean hwCodec, long mid) {
        if (mPlayer != null)
            mPlayer.release();
        mInitialized = false;
        mBuffering = false;
        mUri = uri;
        mStartPos = startPos;
        mEndPos = endPos;
        mListener = listener;
        mListener.onOpenStart();
        mPlayer = new MediaPlayer(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        try {
            mPlayer.setDataSource(this, uri);
            mPlayer.setDisplay(mSurfaceHolder);
            mPlayer.prepareAsync();
            return true;
        } catch (IOException e) {
            mListener.onOpenFailed();
            return false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mInitialized = true;
        long position = mOffsetPosition > 0 ? mOffsetPosition : stopIndex > 0 ? stopIndex : mStartPos;
        mOffsetPosition = 0;
        stopIndex = -1;
        if (position > 0)
            mp.seekTo(position);
        mListener.onOpenSuccess();
        if (mJudgeEndTimeListener != null)
            mJudgeEndTimeListener.startJudgeEndTime();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mListener.onPlaybackComplete();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferProgress = percent;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBuffering = true;
            mListener.onBufferStart();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            mBuffering = false;
            mListener.onBufferComplete();
        }
        return true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mInitialized = false;
        mListener.onOpenFailed();
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mListener.onVideoSizeChanged(width, height);
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isPlaying() {
        return mInitialized && mPlayer.isPlaying();
    }

    public boolean isBuffering() {
        return mInitialized && mBuffering;
    }

    public boolean needResume() {
        return mInitialized && mState == STATE_NEED_RESUME;
    }

    public void setState(int state) {
        mState = state;
    }

    public void start() {
        if (mInitialized) {
            mPlayer.start();
            mState = STATE_PLAYING;
        }
    }

    /**
     * Pauses: start continues from the same position.
     */
    public void stop() {
        if (mInitialized) {
            mPlayer.pause();
            mState = STATE_STOPPED;
        }
    }

    public void seekTo(long position) {
        if (mInitialized)
            mPlayer.seekTo(position);
    }

    public long getCurrentPosition() {
        return mInitialized ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mInitialized ? mPlayer.getDuration() : 0;
    }

    /**
     * The outro skip; without one, the end of the media.
     */
    public long getEndTimePosition() {
        return mEndPos > 0 ? mEndPos : getDuration();
    }

    public int getVideoWidth() {
        return mInitialized ? mPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mInitialized ? mPlayer.getVideoHeight() : 0;
    }

    public float getVideoAspectRatio() {
        return mInitialized ? mPlayer.getVideoAspectRatio() : 0f;
    }

    /**
     * How much is buffered, in percent.
     */
    public int getBufferProgress() {
        return mBufferProgress;
    }

    public Bitmap getCurrentFrame() {
        return mInitialized ? mPlayer.getCurrentFrame() : null;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setDisplay(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mPlayer != null)
            mPlayer.setDisplay(holder);
    }

    public void releaseSurface() {
        setDisplay(null);
    }

    /**
     * Closes the media; the listener hears onCloseStart. releaseContext completes the close.
     */
    public void release() {
        if (mPlayer == null)
            return;
        if (mListener != null)
            mListener.onCloseStart();
        mPlayer.release();
        mInitialized = false;
    }

    public void releaseContext() {
        if (mPlayer == null)
            return;
        mPlayer = null;
        if (mListener != null)
            mListener.onCloseComplete();
    }

    /**
     * Buffer size in bytes.
     */
    public void setBuffer(int bufSize) {
        if (mPlayer != null)
            mPlayer.setBufferSize(bufSize);
    }

    public void setVideoQuality(int quality) {
        if (mPlayer != null)
            mPlayer.setVideoQuality(quality);
    }

    public void setDeinterlace(boolean deinterlace) {
        if (mPlayer != null)
            mPlayer.setDeinterlace(deinterlace);
    }

    public void setVolume(float left, float right) {
        if (mPlayer != null)
            mPlayer.setVolume(left, right);
    }

    public void setSubEncoding(String encoding) {
        if (mPlayer != null)
            mPlayer.setTimedTextEncoding(encoding);
    }

    public void setSubShown(boolean shown) {
        if (mPlayer != null)
            mPlayer.setTimedTextShown(shown);
    }

    public void setSubPath(String path) {
        if (mPlayer != null)
            mPlayer.addTimedTextSource(path);
    }

    public void setVPlayerListener(VPlayerListener listener) {
        mListener = listener;
    }

    public void setJudgeEndTimeListener(JudgeEndTimeListener listener) {
        mJudgeEndTimeListener = listener;
    }

    /**
     * What the player reports to its view.
     */
    public interface VPlayerListener {
        void onHWRenderFailed();

        void onSubChanged(String text);

        void onSubChanged(byte[] pixels, int width, int height);

        void onOpenStart();

        void onOpenSuccess();

        void onOpenFailed();

        void onBufferStart();

        void onBufferComplete();

        void onPlaybackComplete();

        void onCloseStart();

        void onCloseComplete();

        void onVideoSizeChanged(int width, int height);

        void onDownloadRateChanged(int kbPerSec);
    }

    /**
     * Told when playback of an open media begins, so the end of the episode can be watched for.
     */
    public interface JudgeEndTimeListener {
        void startJudgeEndTime();
    }
}

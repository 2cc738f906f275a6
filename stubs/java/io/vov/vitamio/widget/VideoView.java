/*
 * Stand-in for the Vitamio player library (io.vov.vitamio): a SurfaceView that plays a URI through
 * the stand-in MediaPlayer. Listeners are set before the URI. A start or seek asked for before
 * the media is prepared runs once it is.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

/**
 * setVideoURI releases any old player and copies only the listeners set so far. On prepared, the
 * layout is applied, the caller's listener runs, and then a pending seek (only if above 0) and
 * start follow. setVideoLayout with a 1000×500 parent and 1280×720 video (ratio 1.78): layout 1
 * fits by height (888×500), while layout 3 fills by width (1000×562).
 */
public class VideoView extends SurfaceView {
    private static final int LAYOUT_ORIGIN = 0, LAYOUT_STRETCH = 2, LAYOUT_ZOOM = 3;

    private MediaPlayer mPlayer;
    private boolean mPrepared, mStartWhenPrepared;
    private long mSeekWhenPrepared;
    private int mLayout = 1;
    private float mAspectRatio;

    private MediaPlayer.OnPreparedListener mOnPrepared;
    private MediaPlayer.OnCompletionListener mOnCompletion;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdate;
    private MediaPlayer.OnInfoListener mOnInfo;
    private MediaPlayer.OnErrorListener mOnError;
    private MediaPlayer.OnSeekCompleteListener mOnSeekComplete;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        stopPlayback();
        mPlayer = new MediaPlayer(getContext());
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                setVideoLayout(mLayout, mAspectRatio);
                if (mOnPrepared != null)
                    mOnPrepared.onPrepared(mp);
                if (mSeekWhenPrepared > 0)
                    mp.seekTo(mSeekWhenPrepared);
                if (mStartWhenPrepared)
                    mp.start();
            }
        });
        mPlayer.setOnCompletionListener(mOnCompletion);
        mPlayer.setOnBufferingUpdateListener(mOnBufferingUpdate);
        mPlayer.setOnInfoListener(mOnInfo);
        mPlayer.setOnErrorListener(mOnError);
        mPlayer.setOnSeekCompleteListener(mOnSeekComplete);
        mPlayer.setDisplay(getHolder());
        try {
            mPlayer.setDataSource(getContext(), uri);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            if (mOnError != null)
                mOnError.onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void stopPlayback() {
        if (mPlayer != null)
            mPlayer.release();
        mPlayer = null;
        mPrepared = mStartWhenPrepared = false;
        mSeekWhenPrepared = 0;
    }

    public void start() {
        if (mPrepared)
            mPlayer.start();
        else
            mStartWhenPrepared = true;
    }

    public void pause() {
        if (mPrepared)
            mPlayer.pause();
        mStartWhenPrepared = false;
    }

    public void seekTo(long msec) {
        if (mPrepared)
            mPlayer.seekTo(msec);
        else
            mSeekWhenPrepared = msec;
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    public int getBufferPercentage() {
        return mPrepared ? mPlayer.getBufferProgress() : 0;
    }

    public void setBufferSize(int bufSize) {
        if (mPlayer != null)
            mPlayer.setBufferSize(bufSize);
    }

    /**
     * Sizes the view in its parent: 0 the video's own size (when it fits), 1 fit inside, 2 fill,
     * 3 fill keeping the ratio (cropped). An aspect ratio of 0 means the video's own.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        mLayout = layout;
        mAspectRatio = aspectRatio;
        View parent = (View) getParent();
        if (!mPrepared || parent == null || mPlayer.getVideoHeight() == 0)
            return;
        int w = mPlayer.getVideoWidth(), h = mPlayer.getVideoHeight();
        int pw = parent.getWidth(), ph = parent.getHeight();
        float ratio = aspectRatio > 0 ? aspectRatio : (float) w / h;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (layout == LAYOUT_ORIGIN && w < pw && h < ph) {
            lp.width = (int) (h * ratio);
            lp.height = h;
        } else if (layout == LAYOUT_STRETCH) {
            lp.width = pw;
            lp.height = ph;
        } else {
            boolean byWidth = ((float) pw / ph < ratio) != (layout == LAYOUT_ZOOM);
            lp.width = byWidth ? pw : (int) (ph * ratio);
            lp.height = byWidth ? (int) (pw / ratio) : ph;
        }
        setLayoutParams(lp);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPrepared = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletion = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdate = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfo = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnError = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekComplete = l;
    }

    /** Subtitles: the stand-in has none to report. */
    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener l) {
    }
}

/*
 * Stand-in for the Vitamio player library (io.vov.vitamio), which no registry serves. A player is a
 * renderer, so this is a plain stand-in: it decodes no picture or sound. It reads the media it is
 * given, an HLS playlist (http URL or local file), takes the duration from the #EXTINF segment
 * lengths and the picture size from a RESOLUTION attribute (or, for an MP4 file, the duration from
 * its movie header), and plays it as a clock: the position advances with time while playing.
 * Callbacks run on the main thread.
 */
package io.vov.vitamio;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Playback runs as a clock rather than through decoded frames. prepareAsync reads the source on a
 * worker thread, treating any file whose first line lacks #EXTM3U as MP4, then posts to the main
 * looper, where it reports buffering at 100, the size if a RESOLUTION was found, and prepared;
 * mReleased drops those posts once release runs. The position is mPosition plus elapsed uptime
 * times mSpeed, capped at the duration. mCompletion reposts itself for the time left, so at
 * position 0 of 10000 ms and speed 2 it waits 5000 ms before calling completion.
 */
public class MediaPlayer {
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private URL mUrl;
    private boolean mPrepared, mPlaying, mReleased;
    private long mDuration, mPosition, mStartedAt;
    private int mWidth, mHeight, mBufferPercent;
    private float mSpeed = 1f;

    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;
    private OnBufferingUpdateListener mOnBufferingUpdate;
    private OnInfoListener mOnInfo;
    private OnErrorListener mOnError;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnVideoSizeChangedListener mOnVideoSizeChanged;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying)
                return;
            long left = mDuration - getCurrentPosition();
            if (left > 0) {
                mHandler.postDelayed(this, (long) (left / mSpeed));
                return;
            }
            mPosition = mDuration;
            mPlaying = false;
            if (mOnCompletion != null)
                mOnCompletion.onCompletion(MediaPlayer.this);
        }
    };

    public MediaPlayer(Context context) {
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mUrl = uri.getScheme() == null ? new File(uri.toString()).toURI().toURL() : new URL(uri.toString());
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    /** Reads the playlist on a worker thread, then reports prepared or an error on the main thread. */
    public void prepareAsync() {
        new Thread("vitamio-prepare") {
            @Override
            public void run() {
                try {
                    readPlaylist(mUrl);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mReleased)
                                return;
                            mPrepared = true;
                            mBufferPercent = 100;
                            if (mOnBufferingUpdate != null)
                                mOnBufferingUpdate.onBufferingUpdate(MediaPlayer.this, 100);
                            if (mOnVideoSizeChanged != null && mWidth > 0)
                                mOnVideoSizeChanged.onVideoSizeChanged(MediaPlayer.this, mWidth, mHeight);
                            if (mOnPrepared != null)
                                mOnPrepared.onPrepared(MediaPlayer.this);
                        }
                    });
                } catch (IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!mReleased && mOnError != null)
                                mOnError.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                        }
                    });
                }
            }
        }.start();
    }

    /** A master playlist is followed to its first variant; a media playlist gives the segments. */
    private void readPlaylist(URL url) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
        try {
            String line = in.readLine();
            if (line == null || !line.trim().startsWith("#EXTM3U")) {
                readMp4(url);
                return;
            }
            double seconds = 0;
            boolean variant = false;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    variant = true;
                    Matcher size = RESOLUTION.matcher(line);
                    if (size.find()) {
                        mWidth = Integer.parseInt(size.group(1));
                        mHeight = Integer.parseInt(size.group(2));
                    }
                } else if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                } else if (variant && line.length() > 0 && !line.startsWith("#")) {
                    readPlaylist(new URL(url, line));
                    return;
                }
            }
            mDuration = Math.round(seconds * 1000);
        } finally {
            in.close();
        }
    }

    /** An MP4 file (a download): the duration from its movie header, moov/mvhd. */
    private void readMp4(URL url) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(url.openStream()));
        try {
            while (true) {
                long size = in.readInt() & 0xFFFFFFFFL;
                String type = new String(new byte[] { in.readByte(), in.readByte(), in.readByte(), in.readByte() }, "US-ASCII");
                if (type.equals("mvhd")) {
                    boolean wide = in.readInt() >>> 24 == 1;
                    in.skipBytes(wide ? 16 : 8);
                    long timescale = in.readInt() & 0xFFFFFFFFL;
                    long duration = wide ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                    mDuration = timescale == 0 ? 0 : duration * 1000 / timescale;
                    return;
                }
                for (long left = type.equals("moov") ? 0 : size - 8, n; left > 0; left -= n)
                    if ((n = in.skip(left)) <= 0)
                        n = in.read() < 0 ? left : 1;
            }
        } catch (EOFException e) {
            throw new IOException("not an HLS playlist or MP4 file: " + url);
        } finally {
            in.close();
        }
    }

    public void start() {
        if (!mPrepared || mPlaying)
            return;
        if (mPosition >= mDuration)
            mPosition = 0;
        mStartedAt = SystemClock.uptimeMillis();
        mPlaying = true;
        mHandler.removeCallbacks(mCompletion);
        mHandler.post(mCompletion);
    }

    public void pause() {
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    public void stop() {
        pause();
        mPosition = 0;
        mPrepared = false;
    }

    public void release() {
        stop();
        mReleased = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Moves the clock. A network source reports buffering around the seek, as a streaming player
     * does while it fetches the segment at the new position.
     */
    public void seekTo(long msec) {
        if (!mPrepared)
            return;
        boolean playing = mPlaying;
        pause();
        mPosition = Math.max(0, Math.min(msec, mDuration));
        if (playing)
            start();
        final boolean network = !"file".equals(mUrl.getProtocol());
        if (network)
            info(MEDIA_INFO_BUFFERING_START);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (network)
                    info(MEDIA_INFO_BUFFERING_END);
                if (mOnSeekComplete != null)
                    mOnSeekComplete.onSeekComplete(MediaPlayer.this);
            }
        });
    }

    private void info(final int what) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnInfo != null)
                    mOnInfo.onInfo(MediaPlayer.this, what, 0);
            }
        });
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getCurrentPosition() {
        if (!mPlaying)
            return mPosition;
        return Math.min(mDuration, mPosition + (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed));
    }

    public long getDuration() {
        return mDuration;
    }

    public int getVideoWidth() {
        return mWidth;
    }

    public int getVideoHeight() {
        return mHeight;
    }

    public float getVideoAspectRatio() {
        return mHeight == 0 ? 0f : (float) mWidth / mHeight;
    }

    public int getBufferProgress() {
        return mBufferPercent;
    }

    /** Nothing is decoded, so there is no frame to give. */
    public Bitmap getCurrentFrame() {
        return null;
    }

    public void setPlaybackSpeed(float speed) {
        mPosition = getCurrentPosition();
        mStartedAt = SystemClock.uptimeMillis();
        mSpeed = speed;
    }

    // Decoder, sound and subtitle settings: nothing here decodes, so they have no effect.
    public void setBufferSize(long bufSize) {
    }

    public void setVideoQuality(int quality) {
    }

    public void setDeinterlace(boolean deinterlace) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void setTimedTextEncoding(String encoding) {
    }

    public void setTimedTextShown(boolean shown) {
    }

    public void addTimedTextSource(String path) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBufferingUpdate = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        mOnInfo = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnError = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekComplete = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        mOnVideoSizeChanged = l;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    /** Subtitles: the stand-in has none to report. */
    public interface OnTimedTextListener {
        void onTimedText(String text);

        void onTimedTextUpdate(byte[] pixels, int width, int height);
    }
}

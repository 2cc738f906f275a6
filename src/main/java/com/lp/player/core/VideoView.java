package com.lp.player.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The surface the player draws on. It hands the surface's life to a SurfaceCallback and sizes
 * itself to the video, keeping its aspect ratio.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Height the video is shown at, in pixels.
     */
    public int mVideoHeight;

    private SurfaceCallback mSurfaceCallback;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The surface is the same for both decoders, so hwCodec changes nothing here.
     */
    public void initialize(Activity activity, SurfaceCallback callback, boolean hwCodec) {
        mSurfaceCallback = callback;
        getHolder().removeCallback(this);
        getHolder().addCallback(this);
    }

    /**
     * Fits the video inside the player: in window mode (1) the parent view, in full screen (3) the
     * screen turned to landscape. Nothing changes until the video's size is known.
     */
    public void setMyVideoLayout(int mode, int videoW, int videoH, float aspectRatio) {
        if (videoW == 0 || videoH == 0)
            return;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        View parent = (View) getParent();
        int width, height;
        if (mode == 3) {
            width = Math.max(dm.widthPixels, dm.heightPixels);
            height = Math.min(dm.widthPixels, dm.heightPixels);
        } else {
            width = parent.getWidth() > 0 ? parent.getWidth() : dm.widthPixels;
            height = parent.getHeight() > 0 ? parent.getHeight() : dm.heightPixels;
        }
        float ratio = aspectRatio > 0 ? aspectRatio : (float) videoW / videoH;
        if ((float) width / height > ratio)
            width = (int) (height * ratio);
        else
            height = (int) (width / ratio);
        mVideoHeight = height;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCallback.onSurfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceCallback.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCallback.onSurfaceDestroyed(holder);
    }

    public interface SurfaceCallback {
        void onSurfaceCreated(SurfaceHolder holder);

        void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder holder);
    }
}

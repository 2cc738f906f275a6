/*
 * Binds each injected view field of PlayerView to the view found under its layout id, and clears
 * those fields again. inject looks each id up through the Finder and casts the result to the
 * field's declared type. The description string passed with each lookup names the field, so the
 * Finder's error for a missing required view says which one failed. reset nulls the same eight
 * fields so the view objects are no longer held.
 */
package com.obteren.android.phone.view;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class PlayerView$$ViewInjector
{
    /**
     * Each cast throws ClassCastException if the layout holds a view of another class under that
     * id, so the layout and the field types in PlayerView must change together.
     */
    public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.view.PlayerView target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.player_loading_er, "field 'mErrorViewEr'");

        target.mErrorViewEr = (com.obteren.android.phone.view.ErrorV) view;
        view = finder.findRequiredView(source, R.id.again_play, "field 'againPlay'");

        target.againPlay = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.progress_rl, "field 'progressRl'");

        target.progressRl = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.player_centerlayout, "field 'mVvCenterLayout'");

        target.mVvCenterLayout = (io.vov.vitamio.widget.CenterLayout) view;
        view = finder.findRequiredView(source, R.id.player_loading, "field 'mErrorView'");

        target.mErrorView = (com.obteren.android.phone.view.ErrorV) view;
        view = finder.findRequiredView(source, R.id.player_videoview, "field 'mVv'");

        target.mVv = (io.vov.vitamio.widget.VideoView) view;
        view = finder.findRequiredView(source, R.id.network_rl, "field 'networkRl'");

        target.networkRl = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.player_controller1, "field 'playerController'");

        target.playerController = (com.obteren.android.phone.view.PlayerController) view;
    }
    /**
     * Clears exactly the fields that inject set. It does not detach any listeners the views may
     * still hold.
     */
    public static void reset(com.obteren.android.phone.view.PlayerView target)
    {
        target.mErrorViewEr = null;
        target.againPlay = null;
        target.progressRl = null;
        target.mVvCenterLayout = null;
        target.mErrorView = null;
        target.mVv = null;
        target.networkRl = null;
        target.playerController = null;
    }
}

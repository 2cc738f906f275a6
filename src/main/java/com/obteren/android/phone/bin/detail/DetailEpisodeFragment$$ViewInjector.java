/*
 * Binds the episode fragment's views: inject finds each required view by its id in source and
 * casts it into the target's field, so a missing id fails when binding. reset sets both fields
 * back to null.
 */
package com.obteren.android.phone.bin.detail;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;

public class DetailEpisodeFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, DetailEpisodeFragment target, Object source) 
    {
        View view;
        view = finder.findRequiredView(source, R.id.detail_episode_emptyview, "field 'mEmptyView'");
        target.mEmptyView = (EmptyView) view;
        view = finder.findRequiredView(source, R.id.detail_episode_grd, "field 'mGrd'");
        target.mGrd = (GridView) view;
    }

    public static void reset(DetailEpisodeFragment target) 
    {
        target.mEmptyView = null;
        target.mGrd = null;
    }
}

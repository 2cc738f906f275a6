/*
 * Binds the player screen's title view: inject requires the view with id detal_player_titleview in
 * source and casts it into mTitleView. reset sets that field back to null.
 */
package com.obteren.android.phone.bin.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class DetailPlayerActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, DetailPlayerActivity target, Object source) 
    {
        View view;
        view = finder.findRequiredView(source, R.id.detal_player_titleview, "field 'mTitleView'");
        target.mTitleView = (TitleView) view;
    }

    public static void reset(DetailPlayerActivity target) 
    {
        target.mTitleView = null;
    }
}

/*
 * Binds the detail screen's three views: inject looks up the content layout, the empty view and
 * the title view by id in source, requiring each, and casts them into the target's fields. reset
 * clears all three fields back to null.
 */
package com.obteren.android.phone.bin.detail;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.share.view.TitleView;

public class DetailFragment$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, DetailFragment target, Object source) 
    {
        View view;
        view = finder.findRequiredView(source, R.id.detail_content, "field 'mRltContent'");
        target.mRltContent = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.detail_emptyview, "field 'mEmptyView'");
        target.mEmptyView = (EmptyView) view;
        view = finder.findRequiredView(source, R.id.detail_titleview, "field 'mTitleView'");
        target.mTitleView = (TitleView) view;
    }

    public static void reset(DetailFragment target) 
    {
        target.mRltContent = null;
        target.mEmptyView = null;
        target.mTitleView = null;
    }
}

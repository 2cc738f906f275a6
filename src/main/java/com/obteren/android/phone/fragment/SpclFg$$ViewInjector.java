/*
 * Binds SpclFg's list view and error view by resource id, throwing if either is missing, and reset
 * nulls both fields so the fragment holds no views once they are cleared.
 */
package com.obteren.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.RefleshListView;

public class SpclFg$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SpclFg target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_fg, "field 'home_fg'");
        target.home_fg = (RefleshListView) view;
        view = finder.findRequiredView(source, R.id.home_emptyview, "field 'mErrorView'");
        target.mErrorView = (ErrorV) view;
    }

    public static void reset(SpclFg target) {
        target.home_fg = null;
        target.mErrorView = null;
    }
}

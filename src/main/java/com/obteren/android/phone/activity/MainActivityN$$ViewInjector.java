/*
 * Binds MainActivityN's bottom tab bar: inject finds main_bm_tag as a required view and casts it
 * to MainTabsBar, and reset clears the field.
 */
package com.obteren.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.MainTabsBar;

public class MainActivityN$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MainActivityN target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_bm_tag, "field 'mTabBar'");
        target.mTabBar = (MainTabsBar) view;
    }

    public static void reset(MainActivityN target) {
        target.mTabBar = null;
    }
}

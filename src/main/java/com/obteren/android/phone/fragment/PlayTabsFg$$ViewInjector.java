/*
 * Binds the ten view fields of PlayTabsFg to views in its inflated layout, looked up by resource
 * id, and clears them again. inject asks ButterKnife's Finder for each id, casts the view to the
 * field's declared type and assigns it. reset sets the same ten fields to null so the fragment
 * stops holding its views. Until inject has run, every one of these fields is null.
 */
package com.obteren.android.phone.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;

public class PlayTabsFg$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PlayTabsFg target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id; the quoted field name
        // goes into that error message.
        view = finder.findRequiredView(source, R.id.tab_rdo_2, "field 'mRdo2'");
        // A view of another type under this id fails here with a ClassCastException.
        target.mRdo2 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.det_tab_errorview, "field 'mErrorV'");
        target.mErrorV = (ErrorV) view;
        view = finder.findRequiredView(source, R.id.tab_rdg, "field 'mTabRdg'");
        target.mTabRdg = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tab_rdo_1, "field 'mRdo1'");
        target.mRdo1 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.tab_rdo_3, "field 'mRdo3'");
        target.mRdo3 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.det_tab_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.no_net_page, "field 'noNetPage'");
        target.noNetPage = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.det_tag_item_line, "field 'detLine'");
        target.detLine = (ImageView) view;
        view = finder.findRequiredView(source, R.id.again_refresh, "field 'againRefresh'");
        target.againRefresh = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tab_rlt, "field 'mContentLayout'");
        target.mContentLayout = (RelativeLayout) view;
    }

    public static void reset(PlayTabsFg target) {
        // After this, any PlayTabsFg method that touches these fields throws a
        // NullPointerException until inject runs again.
        target.mRdo2 = null;
        target.mErrorV = null;
        target.mTabRdg = null;
        target.mRdo1 = null;
        target.mRdo3 = null;
        target.mViewPager = null;
        target.noNetPage = null;
        target.detLine = null;
        target.againRefresh = null;
        target.mContentLayout = null;
    }
}

/*
 * Binds the play_tab layout's five radio buttons, content layout, empty view and ViewPager into
 * PlayTabFragment's fields, and reset clears them.
 */
package com.obteren.android.phone.share.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;

public class PlayTabFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here, with the string
   * naming the field, instead of leaving a null field. Each field is set on its own, so the order
   * of the lookups does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final PlayTabFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.play_tab_rdo_3, "field 'mRdo3'");
    target.mRdo3 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.play_tab_rlt, "field 'mContentLayout'");
    target.mContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.play_tab_rdo_5, "field 'mRdo5'");
    target.mRdo5 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.play_tab_rdo_1, "field 'mRdo1'");
    target.mRdo1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.play_tab_emptyview, "field 'mEmptyView'");
    target.mEmptyView = (EmptyView) view;
    view = finder.findRequiredView(source, R.id.play_tab_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.play_tab_rdo_4, "field 'mRdo4'");
    target.mRdo4 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.play_tab_rdo_2, "field 'mRdo2'");
    target.mRdo2 = (RadioButton) view;
  }

  /**
   * Nulls all eight fields so they no longer point at a discarded view tree.
   */
  public static void reset(PlayTabFragment target) {
    target.mRdo3 = null;
    target.mContentLayout = null;
    target.mRdo5 = null;
    target.mRdo1 = null;
    target.mEmptyView = null;
    target.mViewPager = null;
    target.mRdo4 = null;
    target.mRdo2 = null;
  }
}

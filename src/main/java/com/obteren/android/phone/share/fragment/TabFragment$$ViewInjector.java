/*
 * Binds the tab layout's three radio buttons, content layout, ViewPager and empty view into
 * TabFragment's fields, and reset clears them.
 */
package com.obteren.android.phone.share.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;

public class TabFragment$$ViewInjector {
  /**
   * Each view is required, so a missing id stops binding with a message that names the field. The
   * fields are independent, so the lookup order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final TabFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_rdo_2, "field 'mRdo2'");
    target.mRdo2 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tab_rdo_1, "field 'mRdo1'");
    target.mRdo1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tab_rlt, "field 'mContentLayout'");
    target.mContentLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tab_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tab_rdo_3, "field 'mRdo3'");
    target.mRdo3 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tab_emptyview, "field 'mEmptyView'");
    target.mEmptyView = (EmptyView) view;
  }

  /**
   * Nulls all six fields so none keeps a reference to the discarded layout.
   */
  public static void reset(TabFragment target) {
    target.mRdo2 = null;
    target.mRdo1 = null;
    target.mContentLayout = null;
    target.mViewPager = null;
    target.mRdo3 = null;
    target.mEmptyView = null;
  }
}

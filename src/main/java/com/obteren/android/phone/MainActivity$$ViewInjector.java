/*
 * Binds the six views MainActivity needs from its layout to the activity's annotated fields, and
 * clears them again. inject looks each view up by id through the ButterKnife finder and casts it
 * to the field's declared type. reset nulls the same six fields.
 */
package com.obteren.android.phone;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.obteren.android.phone.share.view.CustomViewPager;
import com.obteren.android.phone.share.view.TitleView;

public class MainActivity$$ViewInjector {
  /**
   * The lookups can run in any order. findRequiredView fails with the given field description when
   * an id is missing. A view whose class does not match the field's type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_rdo_my, "field 'mRdoMy'");
    target.mRdoMy = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.main_rdo_home, "field 'mRdoHome'");
    target.mRdoHome = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.main_pag, "field 'mPager'");
    target.mPager = (CustomViewPager) view;
    view = finder.findRequiredView(source, R.id.main_rdo_download, "field 'mRdoDownload'");
    target.mRdoDownload = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.main_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.main_rdo_channel, "field 'mRdoChannel'");
    target.mRdoChannel = (RadioButton) view;
  }

  /**
   * After this runs, the activity no longer holds references to any of the six bound views.
   */
  public static void reset(MainActivity target) {
    target.mRdoMy = null;
    target.mRdoHome = null;
    target.mPager = null;
    target.mRdoDownload = null;
    target.mTitleView = null;
    target.mRdoChannel = null;
  }
}

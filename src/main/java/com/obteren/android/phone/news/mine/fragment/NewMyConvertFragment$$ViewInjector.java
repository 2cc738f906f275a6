/*
 * Sets NewMyConvertFragment.titleView from the required view with ID point_convert_titleview, cast
 * to TitleView. reset sets the field back to null so the fragment stops holding the view.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyConvertFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyConvertFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.point_convert_titleview, "field 'titleView'");
    target.titleView = (TitleView) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMyConvertFragment target) {
    target.titleView = null;
  }
}

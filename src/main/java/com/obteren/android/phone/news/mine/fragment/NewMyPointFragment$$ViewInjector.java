/*
 * Binds the title bar of NewMyPointFragment's layout to its titleView field and clears it in
 * reset; inject casts the view found under point_titleview in source to TitleView.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class NewMyPointFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyPointFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.point_titleview, "field 'titleView'");
    target.titleView = (com.obteren.android.phone.share.view.TitleView) view;
  }

  public static void reset(NewMyPointFragment target) {
    target.titleView = null;
  }
}

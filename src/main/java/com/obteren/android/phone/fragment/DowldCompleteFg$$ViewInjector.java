/*
 * Binds the list and the local-play button of the download list layout to DowldCompleteFg, and
 * nulls both in reset. A missing id, or a widget of another type, fails at inject.
 */
package com.obteren.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DowldCompleteFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.DowldCompleteFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_ing_lst, "field 'mLst'");
    target.mLst = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.playLocalVideoBtn, "field 'localBtn'");
    target.localBtn = (android.widget.Button) view;
  }

  public static void reset(com.obteren.android.phone.fragment.DowldCompleteFg target) {
    target.mLst = null;
    target.localBtn = null;
  }
}

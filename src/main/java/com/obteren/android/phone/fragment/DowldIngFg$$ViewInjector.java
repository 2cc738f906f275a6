/*
 * Binds the download list view to DowldIngFg.mLst during inject and clears it in reset. A missing
 * id, or a view that is not a ListView, fails at inject.
 */
package com.obteren.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DowldIngFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.DowldIngFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_ing_lst, "field 'mLst'");
    target.mLst = (android.widget.ListView) view;
  }

  public static void reset(com.obteren.android.phone.fragment.DowldIngFg target) {
    target.mLst = null;
  }
}

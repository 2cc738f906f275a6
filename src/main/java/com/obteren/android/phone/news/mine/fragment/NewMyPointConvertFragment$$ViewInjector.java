/*
 * Binds the two views of the points-summary layout into NewMyPointConvertFragment's fields and
 * clears them again: inject looks up each id in source and casts it, and reset drops both
 * references.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class NewMyPointConvertFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyPointConvertFragment target, Object source) {
    View view;
    // The quoted field name only labels the failure raised when the id is missing from source.
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tv_points'");
    target.tv_points = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_convert, "field 'btn_convert'");
    target.btn_convert = (android.widget.Button) view;
  }

  public static void reset(NewMyPointConvertFragment target) {
    target.tv_points = null;
    target.btn_convert = null;
  }
}

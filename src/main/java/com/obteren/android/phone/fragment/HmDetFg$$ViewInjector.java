/*
 * Binds the fragment's three views by id. inject looks up each view in source through the
 * ButterKnife finder and casts it into the target field; findRequiredView fails with the quoted
 * field description if a view is missing. reset nulls the same fields so views that are gone are
 * not held.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;

public class HmDetFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.HmDetFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nocollect_ll, "field 'mNoCollect'");
    target.mNoCollect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_collect_gridview, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.my_collect_emptyview, "field 'mErrorView'");
    target.mErrorView = (ErrorV) view;
  }

  public static void reset(com.obteren.android.phone.fragment.HmDetFg target) {
    target.mNoCollect = null;
    target.mGridView = null;
    target.mErrorView = null;
  }
}

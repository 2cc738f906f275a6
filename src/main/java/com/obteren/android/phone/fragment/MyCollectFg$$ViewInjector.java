/*
 * Binds MyCollectFg's grid, error view and no-collection layout from a source through
 * ButterKnife's Finder. inject looks up each required id, casts the view and stores it in the
 * matching field. reset sets the same three fields back to null. Each description string names its
 * field in the error that findRequiredView raises when the id is missing from the layout.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;

public class MyCollectFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCollectFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collect_gridview, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.my_collect_emptyview, "field 'mErrorView'");
    target.mErrorView = (ErrorV) view;
    view = finder.findRequiredView(source, R.id.nocollect_ll, "field 'mNoCollect'");
    target.mNoCollect = (LinearLayout) view;
  }

  public static void reset(MyCollectFg target) {
    target.mGridView = null;
    target.mErrorView = null;
    target.mNoCollect = null;
  }
}

/*
 * Binds GridFragment's empty view and pull-to-refresh grid from an inflated layout into its
 * fields, and reset clears them again.
 */
package com.obteren.android.phone.share.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;

public class GridFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GridFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_emptyview, "field 'mEmptyView'");
    target.mEmptyView = (EmptyView) view;
    view = finder.findRequiredView(source, R.id.grid_grd, "field 'mPullView'");
    target.mPullView = (PullToRefreshGridView) view;
  }

  /**
   * Nulls both fields so the fragment keeps no references to a view tree it no longer shows.
   */
  public static void reset(GridFragment target) {
    target.mEmptyView = null;
    target.mPullView = null;
  }
}

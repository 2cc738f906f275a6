/*
 * Binds the error view and the pull-to-refresh grid by id into the target. findRequiredView fails
 * and names the field when a view is absent, and reset nulls both so the fragment drops them.
 */
package com.obteren.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;

public class Itemfragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.Itemfragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_emptyview, "field 'mErrorView'");
    target.mErrorView = (ErrorV) view;
    view = finder.findRequiredView(source, R.id.reflesh_listview, "field 'pullView'");
    target.pullView = (PullToRefreshGridView) view;
  }

  public static void reset(com.obteren.android.phone.fragment.Itemfragment target) {
    target.mErrorView = null;
    target.pullView = null;
  }
}

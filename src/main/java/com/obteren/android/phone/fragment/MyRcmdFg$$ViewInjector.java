/*
 * Binds MyRcmdFg's list view and error view by resource id through the ButterKnife finder, and
 * nulls both in reset. The error view is cast to the app's ErrorV type, so the layout must declare
 * that class for its id.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;

public class MyRcmdFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyRcmdFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_rcmd_item_lv, "field 'mCollectLv'");
    target.mCollectLv = (ListView) view;
    view = finder.findRequiredView(source, R.id.my_rcmd_lv_emptyview, "field 'mErrorView'");
    target.mErrorView = (ErrorV) view;
  }

  public static void reset(MyRcmdFg target) {
    target.mCollectLv = null;
    target.mErrorView = null;
  }
}

/*
 * Copies three views, found by resource id in source, into HomeFragment's root layout, poster and
 * empty-view fields, casting each one to its field's type; reset sets the same three fields back
 * to null.
 */
package com.obteren.android.phone.bin.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.home.view.HomePosterView;
import com.obteren.android.phone.share.view.EmptyView;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.home.HomeFragment target, Object source) {
    View view;
    // The quoted field name is the label findRequiredView uses in its error when the id is not
    // found in source.
    view = finder.findRequiredView(source, R.id.home_root, "field 'mLinRoot'");
    target.mLinRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_poster, "field 'mPosters'");
    target.mPosters = (HomePosterView) view;
    view = finder.findRequiredView(source, R.id.home_emptyview, "field 'mEmptyView'");
    target.mEmptyView = (EmptyView) view;
  }

  public static void reset(com.obteren.android.phone.bin.home.HomeFragment target) {
    target.mLinRoot = null;
    target.mPosters = null;
    target.mEmptyView = null;
  }
}

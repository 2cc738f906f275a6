/*
 * Binds MyCollectFragment's three view fields by id from the given source: inject looks up the
 * title view, content layout and empty view as required views and casts each to its field's type,
 * and reset nulls all three. The quoted field names serve as labels for each lookup.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.share.view.TitleView;

public class MyCollectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCollectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.collect_content, "field 'content'");
    target.content = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.collect_emptyview, "field 'mEmptyView'");
    target.mEmptyView = (EmptyView) view;
  }

  public static void reset(MyCollectFragment target) {
    target.mTitleView = null;
    target.content = null;
    target.mEmptyView = null;
  }
}

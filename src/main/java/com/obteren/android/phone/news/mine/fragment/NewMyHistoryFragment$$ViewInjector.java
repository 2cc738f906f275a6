/*
 * Looks up three required views: the title bar, the content layout and the empty view. It casts
 * each into the matching field of the target. reset nulls those same three fields, so after it the
 * target's showEmpty, hideEmpty and title-bar code no longer has views to work on.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyHistoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.history_content, "field 'content'");
    target.content = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.history_emptyview, "field 'mEmptyView'");
    target.mEmptyView = (EmptyView) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMyHistoryFragment target) {
    target.mTitleView = null;
    target.content = null;
    target.mEmptyView = null;
  }
}

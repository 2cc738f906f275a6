/*
 * Looks up the history list and title bar of NewMyConvertHistoryFragment as required views and
 * casts them into lst and titleView. reset nulls both fields. A missing ID or a different widget
 * type makes inject fail.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyConvertHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyConvertHistoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convert_history_lst, "field 'lst'");
    target.lst = (ListView) view;
    view = finder.findRequiredView(source, R.id.convert_history_titleview, "field 'titleView'");
    target.titleView = (TitleView) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMyConvertHistoryFragment target) {
    target.lst = null;
    target.titleView = null;
  }
}

/*
 * Looks up the required view with id history_lst, casts it to ListView and stores it in the
 * target's lst field. reset sets that field back to null.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class NewMyHistoryListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyHistoryListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_lst, "field 'lst'");
    target.lst = (ListView) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMyHistoryListFragment target) {
    target.lst = null;
  }
}

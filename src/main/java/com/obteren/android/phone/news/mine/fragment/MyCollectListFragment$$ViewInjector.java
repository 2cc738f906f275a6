/*
 * Binds MyCollectListFragment's lst field to the required collect_lst view from the source, cast
 * to ListView; reset sets it back to null.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class MyCollectListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCollectListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_lst, "field 'lst'");
    target.lst = (ListView) view;
  }

  public static void reset(MyCollectListFragment target) {
    target.lst = null;
  }
}

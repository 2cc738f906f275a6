/*
 * Looks up the required view with id convert_lst in the source and stores it, cast to ListView, in
 * the target's lst field; reset sets that field back to null.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class NewMyConvertListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyConvertListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convert_lst, "field 'lst'");
    target.lst = (ListView) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMyConvertListFragment target) {
    target.lst = null;
  }
}

/*
 * Binds the search screen's views into SearchFragment: inject looks up each required view by id in
 * source, casts it and stores it in the matching field, and reset sets those same four fields back
 * to null.
 */
package com.obteren.android.phone.bin.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class SearchFragment$$ViewInjector {
  /**
   * A cast fails if the layout gives one of these ids a different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.search.SearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_title_back, "field 'mTxtBack'");
    target.mTxtBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_empty_txt, "field 'mTxtEmpty'");
    target.mTxtEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_lst, "field 'mLstResult'");
    target.mLstResult = (ListView) view;
    view = finder.findRequiredView(source, R.id.search_title_edt, "field 'mEdtMsg'");
    target.mEdtMsg = (EditText) view;
  }

  public static void reset(com.obteren.android.phone.bin.search.SearchFragment target) {
    target.mTxtBack = null;
    target.mTxtEmpty = null;
    target.mLstResult = null;
    target.mEdtMsg = null;
  }
}

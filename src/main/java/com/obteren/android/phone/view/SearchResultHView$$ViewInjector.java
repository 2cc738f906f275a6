/*
 * Binds SearchResultHView: inject finds the required name view in the source and stores it in
 * textName, and reset clears that field again.
 */
package com.obteren.android.phone.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class SearchResultHView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.view.SearchResultHView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_result_item_name, "field 'textName'");
    target.textName = (TextView) view;
  }

  public static void reset(com.obteren.android.phone.view.SearchResultHView target) {
    target.textName = null;
  }
}

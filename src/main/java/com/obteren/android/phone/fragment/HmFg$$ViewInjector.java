/*
 * Binds the list and error views by id into the target's fields. findRequiredView fails and names
 * the field if either view is missing, and reset clears both references.
 */
package com.obteren.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.RefleshListView;

public class HmFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.HmFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_fg, "field 'home_fg'");
    target.home_fg = (RefleshListView) view;
    view = finder.findRequiredView(source, R.id.home_emptyview, "field 'mErrorView'");
    target.mErrorView = (ErrorV) view;
  }

  public static void reset(com.obteren.android.phone.fragment.HmFg target) {
    target.home_fg = null;
    target.mErrorView = null;
  }
}

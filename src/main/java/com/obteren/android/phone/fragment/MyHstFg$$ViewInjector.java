/*
 * Binds ten views from the fragment's layout to MyHstFg's package-visible fields by resource id
 * through a ButterKnife Finder, and clears those same fields again. inject must run before any of
 * these fields are read, and reset undoes it.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;

public class MyHstFg$$ViewInjector {
  /**
   * Looks up each id in source with findRequiredView, whose string names the field for the error
   * raised when the view is absent, then casts the view to the field's type. A layout whose view
   * has another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final MyHstFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collect_emptyview, "field 'mErrorView'");
    target.mErrorView = (ErrorV) view;
    view = finder.findRequiredView(source, R.id.history_ll_change, "field 'mHistoryllChange'");
    target.mHistoryllChange = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.history_tv_allCancel, "field 'mHistoryAllCancel'");
    target.mHistoryAllCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_relativeLayout, "field 'mHistoryRelativeLayout'");
    target.mHistoryRelativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.history_tv_allDelete, "field 'mHistoryAllDelete'");
    target.mHistoryAllDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_ll, "field 'mHistoryll'");
    target.mHistoryll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.history_rl, "field 'mHistoryrl'");
    target.mHistoryrl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.history_tv_alldelete, "field 'mHistoryAll'");
    target.mHistoryAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_history_listView, "field 'mHistorylv'");
    target.mHistorylv = (ListView) view;
    view = finder.findRequiredView(source, R.id.history_tv_onedelete, "field 'mHistoryOne'");
    target.mHistoryOne = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no references to a discarded view
   * hierarchy.
   */
  public static void reset(MyHstFg target) {
    target.mErrorView = null;
    target.mHistoryllChange = null;
    target.mHistoryAllCancel = null;
    target.mHistoryRelativeLayout = null;
    target.mHistoryAllDelete = null;
    target.mHistoryll = null;
    target.mHistoryrl = null;
    target.mHistoryAll = null;
    target.mHistorylv = null;
    target.mHistoryOne = null;
  }
}

/*
 * Binds the four views used by the sign-in fragment: the date and weekday labels, the clickable
 * sign-in area and the calendar. inject looks up each id in source and casts it to the field's
 * type; reset drops all four references.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class NewMyPointLoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyPointLoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_point_login, "field 'll_point_login'");
    target.ll_point_login = (android.widget.LinearLayout) view;
    // The label names the field calenderView as spelled, not the id calendar_view.
    view = finder.findRequiredView(source, R.id.calendar_view, "field 'calenderView'");
    target.calenderView = (com.squareup.timessquare.CalendarPickerView) view;
    view = finder.findRequiredView(source, R.id.tv_week_date, "field 'tv_week_date'");
    target.tv_week_date = (android.widget.TextView) view;
  }

  public static void reset(NewMyPointLoginFragment target) {
    target.tv_date = null;
    target.ll_point_login = null;
    target.calenderView = null;
    target.tv_week_date = null;
  }
}

/*
 * Assigns PlayTabsV's three radio-button fields from views found by id in the source;
 * findRequiredView fails, naming the field, when an id is absent, and reset sets all three fields
 * back to null.
 */
package com.obteren.android.phone.view;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class PlayTabsV$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.view.PlayTabsV target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tab_rdo_1, "field 'mRdo1'");
    target.mRdo1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tab_rdo_3, "field 'mRdo3'");
    target.mRdo3 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tab_rdo_2, "field 'mRdo2'");
    target.mRdo2 = (RadioButton) view;
  }

  public static void reset(com.obteren.android.phone.view.PlayTabsV target)
  {
    target.mRdo1 = null;
    target.mRdo3 = null;
    target.mRdo2 = null;
  }
}

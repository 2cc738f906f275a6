/*
 * Binds the three clickable LinearLayouts of MyGuestFragment's layout into its fields, and clears
 * them again. inject finds each id in source through the ButterKnife Finder and casts it to
 * LinearLayout. reset sets the same three fields back to null.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class MyGuestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyGuestFragment target, Object source) {
    View view;
    // The last argument names the target field, so a lookup that fails reports which field it was
    // for.
    view = finder.findRequiredView(source, R.id.my_guest_lin_login, "field 'mLinLogin'");
    target.mLinLogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_guest_lin_about, "field 'mLinAbout'");
    target.mLinAbout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_guest_lin_setting, "field 'mLinSetting'");
    target.mLinSetting = (LinearLayout) view;
  }

  public static void reset(MyGuestFragment target) {
    target.mLinLogin = null;
    target.mLinAbout = null;
    target.mLinSetting = null;
  }
}

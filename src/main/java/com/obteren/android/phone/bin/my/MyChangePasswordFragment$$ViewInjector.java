/*
 * Copies the change-password fragment's five widgets from an inflated view source into its
 * package-visible fields, and reset sets those fields back to null. inject has to run after the
 * layout exists and before any code reads the fields. reset lets the widgets be dropped together
 * with the view.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyChangePasswordFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * here, naming the quoted field, before a cast could see null.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.my.MyChangePasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_change_password_edt_old, "field 'mEdtOld'");
    target.mEdtOld = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_change_password_edt_new_again, "field 'mEdtNewAgain'");
    target.mEdtNewAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_change_password_btn, "field 'mBtn'");
    target.mBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.my_change_password_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.my_change_password_edt_new, "field 'mEdtNew'");
    target.mEdtNew = (EditText) view;
  }

  public static void reset(com.obteren.android.phone.bin.my.MyChangePasswordFragment target) {
    target.mEdtOld = null;
    target.mEdtNewAgain = null;
    target.mBtn = null;
    target.mTitleView = null;
    target.mEdtNew = null;
  }
}

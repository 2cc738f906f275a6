/*
 * Binds the twelve views of the profile layout to MyInfoFg's package-private fields and clears
 * them again, following ButterKnife's generated-injector pattern: inject runs when the fragment's
 * view is created, reset when it goes away.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class MyInfoFg$$ViewInjector {
  /**
   * Each id is looked up in source through the finder and cast to the field's declared type; the
   * description string names the field in the error ButterKnife raises when a required id is
   * missing, and a layout holding a different widget under an id fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.MyInfoFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_password, "field 'my_ll_password'");
    target.my_ll_password = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.my_set_txt_nick, "field 'my_set_txt_nick'");
    target.my_set_txt_nick = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_set_txt_sex, "field 'my_set_txt_sex'");
    target.my_set_txt_sex = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_age, "field 'll_age'");
    target.ll_age = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_save, "field 'rl_save'");
    target.rl_save = (RelativeLayout) view;
    // iv_back is cast to RelativeLayout to match the field type in MyInfoFg, not to an image view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
    target.ll_sex = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_set_password, "field 'my_set_password'");
    target.my_set_password = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_exit, "field 'my_exit'");
    target.my_exit = (Button) view;
    view = finder.findRequiredView(source, R.id.my_set_txt_age, "field 'my_set_txt_age'");
    target.my_set_txt_age = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no view references; MyInfoFg code
   * touching these fields after reset would throw NullPointerException until inject runs again.
   */
  public static void reset(com.obteren.android.phone.fragment.MyInfoFg target) {
    target.my_ll_password = null;
    target.my_set_txt_nick = null;
    target.my_set_txt_sex = null;
    target.ll_age = null;
    target.iv_photo = null;
    target.rl_save = null;
    target.iv_back = null;
    target.ll_sex = null;
    target.tv_nickname = null;
    target.my_set_password = null;
    target.my_exit = null;
    target.my_set_txt_age = null;
  }
}

/*
 * Binds the registration fragment's seven annotated view fields to views found by resource id, and
 * clears them again. inject looks up each required view in source and casts it to the field's
 * widget type, so a layout whose view under an id has another widget type fails with a
 * ClassCastException. reset nulls the same seven fields, so the fragment no longer holds those
 * views afterwards.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

/**
 * Class injects views with annotations into the given fragment.
 */
public class MyRegistFg$$ViewInjector {
  /**
   * The third argument of findRequiredView is the description ButterKnife puts in its error when
   * source has no view with that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.MyRegistFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_regist_edt_name, "field 'mEdtName'");
    target.mEdtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_regist_btn, "field 'IvRegist'");
    target.IvRegist = (Button) view;
    view = finder.findRequiredView(source, R.id.my_regist_edt_captcha, "field 'mRegistCaptchaEt'");
    target.mRegistCaptchaEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_regist_edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_regist_pnumedit_delete, "field 'mPnumETDel'");
    target.mPnumETDel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_regist_getcaptcha_tv, "field 'mGetCaptchaTv'");
    target.mGetCaptchaTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_regist_pwdedit_delete, "field 'mPwdETDel'");
    target.mPwdETDel = (ImageView) view;
  }

  /**
   * Must clear the same fields inject sets; a field set there but left out here would keep its
   * view referenced after reset.
   */
  public static void reset(com.obteren.android.phone.fragment.MyRegistFg target) {
    target.mEdtName = null;
    target.IvRegist = null;
    target.mRegistCaptchaEt = null;
    target.mEdtPassword = null;
    target.mPnumETDel = null;
    target.mGetCaptchaTv = null;
    target.mPwdETDel = null;
  }
}

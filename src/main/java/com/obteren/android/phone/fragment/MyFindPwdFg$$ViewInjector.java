/*
 * Binds MyFindPwdFg's views through ButterKnife's Finder: the submit button, the clear icon for
 * the phone number, the phone and captcha inputs, and the get-captcha text. inject finds each
 * required id in source, casts it and stores it in its field. reset sets all five fields back to
 * null. Each description string names the field in the error findRequiredView raises when an id is
 * absent.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class MyFindPwdFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyFindPwdFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_pwd_iv, "field 'findPwd_iv'");
    target.findPwd_iv = (Button) view;
    view = finder.findRequiredView(source, R.id.my_findpwd_pnumedit_delete, "field 'mPNumETDel'");
    target.mPNumETDel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.find_pwd_pnum_et, "field 'phoneNum_et'");
    target.phoneNum_et = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_findpwd_getcaptcha_tv, "field 'mFPwdGetCTv'");
    target.mFPwdGetCTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_findpwdt_captcha_et, "field 'mFPwdCEt'");
    target.mFPwdCEt = (EditText) view;
  }

  public static void reset(MyFindPwdFg target) {
    target.findPwd_iv = null;
    target.mPNumETDel = null;
    target.phoneNum_et = null;
    target.mFPwdGetCTv = null;
    target.mFPwdCEt = null;
  }
}

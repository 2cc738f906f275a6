/*
 * Binds the login fragment's nine view fields to views in a layout source, and clears them again.
 * inject looks up each required view by resource id through the ButterKnife finder and casts it to
 * the widget type of its field. reset sets the same nine fields back to null so the fragment stops
 * holding the views. The fragment's initFg attaches listeners through these fields, so inject has
 * to have run before it.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class MyLoginFg$$ViewInjector {
  /**
   * Each lookup passes a string naming the target field, so a failed findRequiredView can report
   * which binding had no view. The cast after it fails if the view in the layout is of another
   * class.
   */
  public static void inject(ButterKnife.Finder finder, final MyLoginFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_login_edt_name, "field 'mEdtName'");
    target.mEdtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_qqlogin_ll, "field 'mQQLoginIv'");
    target.mQQLoginIv = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_login_iv, "field 'mBtLogin'");
    target.mBtLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.my_login_txt_forget, "field 'mTxtForget'");
    target.mTxtForget = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_login_txt_regist, "field 'mTxtRegist'");
    target.mTxtRegist = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_login_pnumedit_delete, "field 'mDelPNum'");
    target.mDelPNum = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_sinalogin_ll, "field 'mSinaLoginIv'");
    target.mSinaLoginIv = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_login_pwdedit_delete, "field 'mDelPwd'");
    target.mDelPwd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_login_edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = (EditText) view;
  }

  public static void reset(MyLoginFg target) {
    target.mEdtName = null;
    target.mQQLoginIv = null;
    target.mBtLogin = null;
    target.mTxtForget = null;
    target.mTxtRegist = null;
    target.mDelPNum = null;
    target.mSinaLoginIv = null;
    target.mDelPwd = null;
    target.mEdtPassword = null;
  }
}

/*
 * Fills the six view fields of MyLoginFragment from source through the ButterKnife Finder: two
 * EditTexts, two TextViews, the TitleView and the login Button. Each view found is cast to its
 * field's type. reset nulls all six fields, so the fragment holds no views after its layout goes
 * away. The fields must be visible within the package for this class to assign them.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyLoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyLoginFragment target, Object source) {
    View view;
    // Each lookup stands alone, so the order carries no meaning. The string names the field for
    // the failure message when an id is absent.
    view = finder.findRequiredView(source, R.id.my_login_edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_login_edt_name, "field 'mEdtName'");
    target.mEdtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_login_txt_forget, "field 'mTxtForget'");
    target.mTxtForget = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_login_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.my_login_btn, "field 'mBtnLogin'");
    target.mBtnLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.my_login_txt_regist, "field 'mTxtRegist'");
    target.mTxtRegist = (TextView) view;
  }

  public static void reset(MyLoginFragment target) {
    target.mEdtPassword = null;
    target.mEdtName = null;
    target.mTxtForget = null;
    target.mTitleView = null;
    target.mBtnLogin = null;
    target.mTxtRegist = null;
  }
}

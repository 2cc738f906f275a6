/*
 * Binds four views of MyRegistFragment's layout: the name and password EditTexts, the Button and
 * the TitleView. inject looks up each id in source with the ButterKnife Finder and casts the view
 * to its field's type. reset sets the same four fields back to null, dropping the references to
 * the view tree.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyRegistFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyRegistFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_regist_edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_regist_edt_name, "field 'mEdtName'");
    target.mEdtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_regist_btn, "field 'mBtn'");
    target.mBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.my_regist_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
  }

  public static void reset(MyRegistFragment target) {
    target.mEdtPassword = null;
    target.mEdtName = null;
    target.mBtn = null;
    target.mTitleView = null;
  }
}

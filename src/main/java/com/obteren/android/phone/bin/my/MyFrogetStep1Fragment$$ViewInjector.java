/*
 * Binds the three widgets of the first recovery screen from its inflated view and nulls them in
 * reset. findRequiredView stops with the quoted field name if an id is absent, so the layout and
 * these ids must change together.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyFrogetStep1Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.my.MyFrogetStep1Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_forget_step1_btn, "field 'mBtn'");
    target.mBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.my_forget_step1_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.my_forget_step1_edt, "field 'mEdt'");
    target.mEdt = (EditText) view;
  }

  /**
   * After reset the fields are null, so nothing may touch them until inject runs again.
   */
  public static void reset(com.obteren.android.phone.bin.my.MyFrogetStep1Fragment target) {
    target.mBtn = null;
    target.mTitleView = null;
    target.mEdt = null;
  }
}

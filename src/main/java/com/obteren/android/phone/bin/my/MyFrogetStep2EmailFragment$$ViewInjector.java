/*
 * Binds the title bar and the address text of the email recovery screen from its inflated view,
 * and reset clears both fields. A missing id makes findRequiredView stop with the quoted field
 * name.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyFrogetStep2EmailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.my.MyFrogetStep2EmailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_forget_step2_email_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.my_forget_step2_email_txt, "field 'mTxtEmail'");
    target.mTxtEmail = (TextView) view;
  }

  public static void reset(com.obteren.android.phone.bin.my.MyFrogetStep2EmailFragment target) {
    target.mTitleView = null;
    target.mTxtEmail = null;
  }
}

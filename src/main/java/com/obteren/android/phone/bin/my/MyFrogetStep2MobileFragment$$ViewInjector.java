/*
 * Binds the five widgets of the mobile recovery screen from its inflated view: title bar, submit
 * button, get-code text, code field and phone text. reset nulls them all. findRequiredView stops
 * with the quoted field name when an id is missing, so the layout must keep every one of these
 * ids.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyFrogetStep2MobileFragment$$ViewInjector {
  /**
   * The get-code widget is a TextView, yet it still receives clicks through the listener set in
   * the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.my.MyFrogetStep2MobileFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_btn, "field 'mBtn'");
    target.mBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_txt_get_vcode, "field 'mTxtGetCode'");
    target.mTxtGetCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_forget_step2_edt, "field 'mEdt'");
    target.mEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_txt_phone, "field 'mTxtPhone'");
    target.mTxtPhone = (TextView) view;
  }

  public static void reset(com.obteren.android.phone.bin.my.MyFrogetStep2MobileFragment target) {
    target.mTitleView = null;
    target.mBtn = null;
    target.mTxtGetCode = null;
    target.mEdt = null;
    target.mTxtPhone = null;
  }
}

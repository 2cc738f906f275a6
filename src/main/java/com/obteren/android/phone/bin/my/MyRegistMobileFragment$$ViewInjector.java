/*
 * Binds the six widgets of the registration-code screen to MyRegistMobileFragment's fields, and
 * clears them again. inject must run against an inflated view before the fragment touches any of
 * those fields, and reset drops the references afterwards.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyRegistMobileFragment$$ViewInjector {
    /**
     * Looks up each id in source through the finder and casts it to the field's type.
     * findRequiredView fails with the quoted field description when an id is missing, so a layout
     * lacking any of these six ids stops here.
     */
    public static void inject(ButterKnife.Finder finder, final MyRegistMobileFragment target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_txt_get_vcode, "field 'mTxtGetCode'");
      target.mTxtGetCode = (TextView) view;
      view = finder.findRequiredView(source, R.id.my_forget_step2_edt, "field 'mEdt'");
      target.mEdt = (EditText) view;
      view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_titleview, "field 'mTitleView'");
      target.mTitleView = (TitleView) view;
      view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_tips, "field 'mTxtTips'");
      target.mTxtTips = (TextView) view;
      view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_txt_phone, "field 'mTxtPhone'");
      target.mTxtPhone = (TextView) view;
      view = finder.findRequiredView(source, R.id.my_forget_step2_mobile_btn, "field 'mBtn'");
      target.mBtn = (Button) view;
    }

    public static void reset(MyRegistMobileFragment target) {
      target.mTxtGetCode = null;
      target.mEdt = null;
      target.mTitleView = null;
      target.mTxtTips = null;
      target.mTxtPhone = null;
      target.mBtn = null;
    }
  }

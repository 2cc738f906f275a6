/*
 * Binds the eleven views of the account page to MyUserFragment's fields: the clickable rows, the
 * logout button, the photo, and the mobile, email and name texts. inject looks each id up in
 * source and casts it, failing with the quoted field description if an id is missing. reset sets
 * all eleven back to null.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class MyUserFragment$$ViewInjector {
    /**
     * The mobile and email rows are bound here like the others. Their click listeners are set
     * later in fillView according to login state, rather than once in initViewProperty.
     */
    public static void inject(ButterKnife.Finder finder, final MyUserFragment target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.my_lin_password, "field 'mLinPassword'");
      target.mLinPassword = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.my_txt_email, "field 'mTxtEmail'");
      target.mTxtEmail = (TextView) view;
      view = finder.findRequiredView(source, R.id.my_lin_my_img, "field 'mImgPhoto'");
      target.mImgPhoto = (ImageView) view;
      view = finder.findRequiredView(source, R.id.my_lin_email, "field 'mLinEmail'");
      target.mLinEmail = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.my_lin_my, "field 'mLinMy'");
      target.mLinMy = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.my_txt_mobile, "field 'mTxtMobile'");
      target.mTxtMobile = (TextView) view;
      view = finder.findRequiredView(source, R.id.my_lin_mobile, "field 'mLinMobile'");
      target.mLinMobile = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.my_lin_setting, "field 'mLinSetting'");
      target.mLinSetting = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.my_btn_logout, "field 'mBtnLogout'");
      target.mBtnLogout = (Button) view;
      view = finder.findRequiredView(source, R.id.my_lin_about, "field 'mLinAbout'");
      target.mLinAbout = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.my_txt_name, "field 'mTxtName'");
      target.mTxtName = (TextView) view;
    }

    /**
     * Clears the same eleven fields inject set, so no view reference stays in the fragment after
     * reset.
     */
    public static void reset(MyUserFragment target) {
      target.mLinPassword = null;
      target.mTxtEmail = null;
      target.mImgPhoto = null;
      target.mLinEmail = null;
      target.mLinMy = null;
      target.mTxtMobile = null;
      target.mLinMobile = null;
      target.mLinSetting = null;
      target.mBtnLogout = null;
      target.mLinAbout = null;
      target.mTxtName = null;
    }
  }

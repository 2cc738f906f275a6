/*
 * Binds the skip and auto-play checkboxes and the title view of MySettingFragment to its fields
 * through ButterKnife's finder, failing on a missing id. reset nulls the three references so the
 * fragment holds no views after they are released.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MySettingFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MySettingFragment target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.my_setting_checkout_skip, "field 'mCkbSkip'");
      target.mCkbSkip = (CheckBox) view;
      view = finder.findRequiredView(source, R.id.my_setting_checkout_auto, "field 'mCkbAuto'");
      target.mCkbAuto = (CheckBox) view;
      view = finder.findRequiredView(source, R.id.my_setting_titleview, "field 'mTitleView'");
      target.mTitleView = (TitleView) view;
    }

    public static void reset(MySettingFragment target) {
      target.mCkbSkip = null;
      target.mCkbAuto = null;
      target.mTitleView = null;
    }
  }

/*
 * Binds the settings fragment's eight view fields (four checkboxes, two clickable rows, the title
 * view and the definition spinner) to views found in the source by resource id. inject fetches
 * each view with findRequiredView and casts it to the field's type. reset nulls the same eight
 * fields, so a view is only referenced between the two calls.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMySettingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMySettingFragment target, Object source) {
    View view;
    // The description string names the field that a failed lookup belongs to.
    view = finder.findRequiredView(source, R.id.my_setting_checkout_cache, "field 'mCache'");
    target.mCache = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.my_setting_checkout_auto, "field 'mAuto'");
    target.mAuto = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.new_my_setting_changepwd, "field 'mChangePwd'");
    target.mChangePwd = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_setting_checkout_allow, "field 'mAllow'");
    target.mAllow = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.new_my_setting_update, "field 'mUpdate'");
    target.mUpdate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_setting_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.my_setting_checkout_skip, "field 'mSkip'");
    target.mSkip = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.new_my_setting_select_level, "field 'mSpinner'");
    target.mSpinner = (Spinner) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMySettingFragment target) {
    // Must clear every field that inject assigned, or a stale view reference would outlive its
    // layout.
    target.mCache = null;
    target.mAuto = null;
    target.mChangePwd = null;
    target.mAllow = null;
    target.mUpdate = null;
    target.mTitleView = null;
    target.mSkip = null;
    target.mSpinner = null;
  }
}

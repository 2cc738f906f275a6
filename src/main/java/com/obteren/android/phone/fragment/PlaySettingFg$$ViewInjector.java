/*
 * Binds the play settings fragment's three toggle image views by resource id and clears them
 * again. inject casts each found view to ImageView, and reset nulls the same three fields.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

/**
 * Class injects views with annotations into the given fragment.
 */
public class PlaySettingFg$$ViewInjector {
  /**
   * Each lookup fails with an error naming the field if source has no view with that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.PlaySettingFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_setting_iv_jump, "field 'settingJump'");
    target.settingJump = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_setting_play, "field 'settingPlay'");
    target.settingPlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_setting_iv_download, "field 'settingDownload'");
    target.settingDownload = (ImageView) view;
  }

  public static void reset(com.obteren.android.phone.fragment.PlaySettingFg target) {
    target.settingJump = null;
    target.settingPlay = null;
    target.settingDownload = null;
  }
}

/*
 * ButterKnife injector for DetEpisodeHV. inject finds the title text and the root layout by id and
 * casts them into the target's fields, and reset sets both fields back to null.
 */
package com.obteren.android.phone.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DetEpisodeHV$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.view.DetEpisodeHV target, Object source) {
    View view;
    // The string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.detail_episode_item_txt, "field 'textTitle'");
    target.textTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_episode_lin_root, "field 'mLinRoot'");
    target.mLinRoot = (RelativeLayout) view;
  }

  public static void reset(com.obteren.android.phone.view.DetEpisodeHV target) {
    target.textTitle = null;
    target.mLinRoot = null;
  }
}

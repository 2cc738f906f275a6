/*
 * Binds the title text and root layout of one episode row into a DetailEpisodeHView by looking
 * them up by id in source, and reset clears both fields again. A missing id fails in
 * findRequiredView, naming the quoted field.
 */
package com.obteren.android.phone.bin.detail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DetailEpisodeHView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.detail.view.DetailEpisodeHView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_episode_item_txt, "field 'textTitle'");
    target.textTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_episode_lin_root, "field 'mLinRoot'");
    target.mLinRoot = (LinearLayout) view;
  }

  public static void reset(com.obteren.android.phone.bin.detail.view.DetailEpisodeHView target) {
    target.textTitle = null;
    target.mLinRoot = null;
  }
}

/*
 * Binds the view with id video_view into VideoFragment.mPlayer on inject, failing with a message
 * naming the field if it is absent; reset clears that field again.
 */
package com.obteren.android.phone.bin.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.R;

public class VideoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.detail.VideoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mPlayer'");
    target.mPlayer = (PlayerView) view;
  }

  public static void reset(com.obteren.android.phone.bin.detail.VideoFragment target) {
    target.mPlayer = null;
  }
}

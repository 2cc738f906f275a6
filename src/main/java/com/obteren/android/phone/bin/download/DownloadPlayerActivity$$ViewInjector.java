/*
 * Binds DownloadPlayerActivity's mPlayer to the PlayerView with id video_view found in source,
 * failing when that view is absent; reset sets the field back to null.
 */
package com.obteren.android.phone.bin.download;

import android.view.View;

import butterknife.ButterKnife;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.R;

public class DownloadPlayerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.download.DownloadPlayerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mPlayer'");
    target.mPlayer = (PlayerView) view;
  }

  public static void reset(com.obteren.android.phone.bin.download.DownloadPlayerActivity target) {
    target.mPlayer = null;
  }
}

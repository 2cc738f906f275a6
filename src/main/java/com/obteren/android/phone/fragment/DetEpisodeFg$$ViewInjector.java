/*
 * Binds the episode grid of a DetEpisodeFg into mGrd by resource id; reset clears that field
 * again.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DetEpisodeFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetEpisodeFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_episode_grd, "field 'mGrd'");
    target.mGrd = (GridView) view;
  }

  public static void reset(DetEpisodeFg target) {
    target.mGrd = null;
  }
}

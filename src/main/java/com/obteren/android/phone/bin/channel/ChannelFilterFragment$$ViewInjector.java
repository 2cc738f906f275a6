/*
 * Binds ChannelFilterFragment's list. inject finds the required view channel_filter_grd_data in
 * source and stores it in mList as a ListView, and reset sets the field back to null so the
 * fragment no longer holds the view.
 */
package com.obteren.android.phone.bin.channel;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class ChannelFilterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.channel.ChannelFilterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_filter_grd_data, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(com.obteren.android.phone.bin.channel.ChannelFilterFragment target) {
    target.mList = null;
  }
}

/*
 * Binds ChanneFilterHlistHView's root layout and title text view by resource id, and clears them
 * again. inject requires both views to exist in source, and the label string names the field in
 * the failure. reset sets both fields to null.
 */
package com.obteren.android.phone.bin.channel.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class ChanneFilterHlistHView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChanneFilterHlistHView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_filter_hlst_item_root, "field 'mRoot'");
    target.mRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.channel_filter_hlst_item_txt, "field 'textTitle'");
    target.textTitle = (TextView) view;
  }

  public static void reset(ChanneFilterHlistHView target) {
    target.mRoot = null;
    target.textTitle = null;
  }
}

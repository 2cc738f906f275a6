/*
 * Binds ChanneHlistHView's title text view by resource id in inject, which fails if the view is
 * absent from source, and clears it in reset.
 */
package com.obteren.android.phone.bin.channel.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class ChanneHlistHView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChanneHlistHView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_hlst_item_txt, "field 'textTitle'");
    target.textTitle = (TextView) view;
  }

  public static void reset(ChanneHlistHView target) {
    target.textTitle = null;
  }
}

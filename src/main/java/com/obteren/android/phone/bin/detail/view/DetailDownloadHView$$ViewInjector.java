/*
 * Binds the three views of one download row into a DetailDownloadHView. inject looks up each view
 * by id in source, casts it and stores it in the target's package-visible field, and reset sets
 * the same fields back to null. findRequiredView fails, naming the quoted field, when a view with
 * that id is absent.
 */
package com.obteren.android.phone.bin.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DetailDownloadHView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.detail.view.DetailDownloadHView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_download_item_img, "field 'mImg'");
    target.mImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_download_item_txt, "field 'textTitle'");
    target.textTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_download_item_root, "field 'mLinRoot'");
    target.mLinRoot = (RelativeLayout) view;
  }

  public static void reset(com.obteren.android.phone.bin.detail.view.DetailDownloadHView target) {
    target.mImg = null;
    target.textTitle = null;
    target.mLinRoot = null;
  }
}

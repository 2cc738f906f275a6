/*
 * Binds DownloadIngFragment's mLst to the ListView with id download_ing_lst found in source,
 * failing when that view is absent; reset sets the field back to null.
 */
package com.obteren.android.phone.bin.download;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DownloadIngFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.download.DownloadIngFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_ing_lst, "field 'mLst'");
    target.mLst = (ListView) view;
  }

  public static void reset(com.obteren.android.phone.bin.download.DownloadIngFragment target) {
    target.mLst = null;
  }
}

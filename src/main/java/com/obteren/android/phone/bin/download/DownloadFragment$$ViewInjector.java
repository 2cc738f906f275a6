/*
 * Binds the two tab labels into a DownloadFragment by looking them up by id in source, and reset
 * nulls both fields. A missing id fails in findRequiredView, naming the quoted field.
 */
package com.obteren.android.phone.bin.download;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DownloadFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.download.DownloadFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_txt_downloaded, "field 'mTxtDownloaded'");
    target.mTxtDownloaded = (TextView) view;
    view = finder.findRequiredView(source, R.id.download_txt_downloading, "field 'mTxtDownloading'");
    target.mTxtDownloading = (TextView) view;
  }

  public static void reset(com.obteren.android.phone.bin.download.DownloadFragment target) {
    target.mTxtDownloaded = null;
    target.mTxtDownloading = null;
  }
}

/*
 * Binds the list and the local play button into a DownloadCompleteFragment by looking them up by
 * id in source, and reset nulls both fields. A missing id fails in findRequiredView, naming the
 * quoted field.
 */
package com.obteren.android.phone.bin.download;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DownloadCompleteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.download.DownloadCompleteFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_ing_lst, "field 'mLst'");
    target.mLst = (ListView) view;
    view = finder.findRequiredView(source, R.id.playLocalVideoBtn, "field 'localBtn'");
    target.localBtn = (Button) view;
  }

  public static void reset(com.obteren.android.phone.bin.download.DownloadCompleteFragment target) {
    target.mLst = null;
    target.localBtn = null;
  }
}

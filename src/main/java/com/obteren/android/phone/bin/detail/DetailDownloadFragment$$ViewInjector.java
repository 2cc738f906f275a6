/*
 * Binds the grid, empty view, two definition and start rows, and definition label of
 * DetailDownloadFragment to its fields, and clears them again.
 */
package com.obteren.android.phone.bin.detail;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;

public class DetailDownloadFragment$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing, and each view is cast
   * to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final DetailDownloadFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_download_grd, "field 'mGrd'");
    target.mGrd = (GridView) view;
    view = finder.findRequiredView(source, R.id.detail_download_emptyview, "field 'mEmptyView'");
    target.mEmptyView = (EmptyView) view;
    view = finder.findRequiredView(source, R.id.detail_download_lin_definition, "field 'mLinDefinition'");
    target.mLinDefinition = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_download_lin_startdownload, "field 'mLinStartDownload'");
    target.mLinStartDownload = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_download_txt_definition, "field 'mTxtDefinition'");
    target.mTxtDefinition = (TextView) view;
  }

  /**
   * Nulls every bound field so no torn-down view stays referenced.
   */
  public static void reset(DetailDownloadFragment target) {
    target.mGrd = null;
    target.mEmptyView = null;
    target.mLinDefinition = null;
    target.mLinStartDownload = null;
    target.mTxtDefinition = null;
  }
}

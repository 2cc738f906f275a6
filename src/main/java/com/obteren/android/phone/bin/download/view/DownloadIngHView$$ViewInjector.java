/*
 * Connects DownloadIngHView's four annotated fields to their views. inject finds each view by id
 * in the given source and casts it to the field's type, and reset sets all four back to null. Each
 * lookup passes a field description that findRequiredView uses in its error message. inject has to
 * run before the fields are used.
 */
package com.obteren.android.phone.bin.download.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DownloadIngHView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DownloadIngHView target, Object source) {
    View view;
    // Each cast must match the widget type in the layout, or it throws ClassCastException.
    view = finder.findRequiredView(source, R.id.download_ing_list_item_txt_name, "field \'mTxtName\'");
    target.mTxtName = (TextView) view;
    view = finder.findRequiredView(source, R.id.download_ing_list_item_txt_progress, "field \'mTxtProgress\'");
    target.mTxtProgress = (TextView) view;
    view = finder.findRequiredView(source, R.id.download_ing_list_item_btn_del, "field \'mImgDel\'");
    target.mImgDel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.download_ing_list_item_btn_toggle, "field \'mBtnToggle\'");
    target.mBtnToggle = (Button) view;
  }

  public static void reset(DownloadIngHView target) {
    target.mTxtName = null;
    target.mTxtProgress = null;
    target.mImgDel = null;
    target.mBtnToggle = null;
  }
}

/*
 * Fills the four widget fields of a DowldIngHView from an inflated layout and clears them again.
 * inject looks up each view by its id in the source and casts it to the field's type. reset sets
 * the same four fields to null, so it is meant to run after inject.
 */
package com.obteren.android.phone.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DowldIngHView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.view.DowldIngHView target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws instead of returning null when the id is absent, and
    // the quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.download_ing_list_item_btn_toggle, "field 'mBtnToggle'");
    target.mBtnToggle = (Button) view;
    view = finder.findRequiredView(source, R.id.download_ing_list_item_txt_name, "field 'mTxtName'");
    target.mTxtName = (TextView) view;
    view = finder.findRequiredView(source, R.id.download_ing_list_item_btn_del, "field 'mImgDel'");
    target.mImgDel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.download_ing_list_item_txt_progress, "field 'mTxtProgress'");
    target.mTxtProgress = (TextView) view;
  }

  /**
   * Touches only the fields that inject sets, so the two methods must stay in step when a field is
   * added.
   */
  public static void reset(com.obteren.android.phone.view.DowldIngHView target) {
    target.mBtnToggle = null;
    target.mTxtName = null;
    target.mImgDel = null;
    target.mTxtProgress = null;
  }
}

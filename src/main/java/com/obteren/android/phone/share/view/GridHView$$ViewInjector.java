/*
 * Binds GridHView's four view fields to the views with matching ids found in source, and reset
 * clears them back to null. findRequiredView fails when an id is missing, naming the field in its
 * message, and each found view is cast to its field's widget type.
 */
package com.obteren.android.phone.share.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class GridHView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.share.view.GridHView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_item_txt_title, "field 'mTxtTitle'");
    target.mTxtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_item_img_cover, "field 'mImgCover'");
    target.mImgCover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.grid_item_img_vip, "field 'mVipPic'");
    target.mVipPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.grid_item_img_pic, "field 'mImgPic'");
    target.mImgPic = (ImageView) view;
  }

  /**
   * Nulls every injected field so the cell stops holding its views.
   */
  public static void reset(com.obteren.android.phone.share.view.GridHView target) {
    target.mTxtTitle = null;
    target.mImgCover = null;
    target.mVipPic = null;
    target.mImgPic = null;
  }
}

/*
 * Binds the six views of DetailBaseFragment's layout to its fields by resource id, and clears
 * those fields again.
 */
package com.obteren.android.phone.bin.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DetailBaseFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails naming the quoted field when the id is
   * absent from source. Each view is then cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final DetailBaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_base_msg_txt_director, "field 'mTxtMovieDirector'");
    target.mTxtMovieDirector = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_base_msg_txt_actor, "field 'mTxtMovieActor'");
    target.mTxtMovieActor = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_base_img, "field 'mImgMovie'");
    target.mImgMovie = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_base_msg_txt_area, "field 'mTxtMovieArea'");
    target.mTxtMovieArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_base_msg_txt_info, "field 'mTxtMovieInfo'");
    target.mTxtMovieInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_base_msg_txt_name, "field 'mTxtMovieName'");
    target.mTxtMovieName = (TextView) view;
  }

  /**
   * Nulls every bound field so the fragment stops referring to views that have been torn down.
   */
  public static void reset(DetailBaseFragment target) {
    target.mTxtMovieDirector = null;
    target.mTxtMovieActor = null;
    target.mImgMovie = null;
    target.mTxtMovieArea = null;
    target.mTxtMovieInfo = null;
    target.mTxtMovieName = null;
  }
}

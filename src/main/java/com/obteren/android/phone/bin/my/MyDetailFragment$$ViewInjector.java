/*
 * Copies views out of an inflated layout into the fields of a MyDetailFragment, and clears those
 * fields again. inject looks up each of eight ids through the finder in the source's view tree and
 * casts each result to its field's type. The quoted string names the field for the finder's error
 * when a required view is missing. reset nulls the same eight fields so the fragment holds no view
 * references.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyDetailFragment$$ViewInjector {
  /**
   * Each cast must match the widget type of that id in the layout, or inject throws a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.my.MyDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_detail_txt_sex, "field 'mTxtSex'");
    target.mTxtSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_detail_img_photo, "field 'mImgPhoto'");
    target.mImgPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_detail_lin_age, "field 'mLinAge'");
    target.mLinAge = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_detail_txt_age, "field 'mTxtAge'");
    target.mTxtAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_detail_titleview, "field 'mTitleView'");
    target.mTitleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.my_detail_txt_nick, "field 'mTxtNick'");
    target.mTxtNick = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_detail_lin_nick, "field 'mLinNick'");
    target.mLinNick = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_detail_lin_sex, "field 'mLinSex'");
    target.mLinSex = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields inject sets, so a view added to inject needs a matching line here.
   */
  public static void reset(com.obteren.android.phone.bin.my.MyDetailFragment target) {
    target.mTxtSex = null;
    target.mImgPhoto = null;
    target.mLinAge = null;
    target.mTxtAge = null;
    target.mTitleView = null;
    target.mTxtNick = null;
    target.mLinNick = null;
    target.mLinSex = null;
  }
}

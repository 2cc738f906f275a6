/*
 * Binds the four views of NewMyConvertBaseFragment by ID for ButterKnife. inject looks up each
 * view as required and casts it to the field's type, and reset sets every field back to null. The
 * quoted field names appear in the error raised when a view is missing. A cast fails if the layout
 * uses a different widget type for that ID.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class NewMyConvertBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyConvertBaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tv_points'");
    target.tv_points = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_txt_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_convert, "field 'btn_convert'");
    target.btn_convert = (Button) view;
    view = finder.findRequiredView(source, R.id.my_lin_my_img, "field 'img'");
    target.img = (ImageView) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMyConvertBaseFragment target) {
    target.tv_points = null;
    target.tv_name = null;
    target.btn_convert = null;
    target.img = null;
  }
}

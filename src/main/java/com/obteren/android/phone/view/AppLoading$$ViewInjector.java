/*
 * ButterKnife injector for AppLoading's loading image. inject looks up the required view by its id
 * and casts it into the target's field, and reset sets that field back to null.
 */
package com.obteren.android.phone.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class AppLoading$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.view.AppLoading target, Object source) {
    View view;
    // The string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.app_loading_pb, "field 'app_loading_pb'");
    target.app_loading_pb = (ImageView) view;
  }

  public static void reset(com.obteren.android.phone.view.AppLoading target) {
    target.app_loading_pb = null;
  }
}

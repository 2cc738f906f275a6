/*
 * Binds and clears the two view fields of the older VIP screen. inject requires vip_titleview as a
 * TitleView and vipPayItem as a RelativeLayout, and throws if either is missing. reset nulls both
 * fields.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyVipFragmentBak$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NewMyVipFragmentBak target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_titleview, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.vipPayItem, "field 'vipPayItem'");
    target.vipPayItem = (RelativeLayout) view;
  }

  public static void reset(NewMyVipFragmentBak target) {
    target.titleView = null;
    target.vipPayItem = null;
  }
}

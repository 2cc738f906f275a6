/*
 * Binds and clears the two view fields of the VIP upgrade fragment. inject requires vip_titleview
 * as a TitleView and vip_content as a RelativeLayout, and throws if either is missing. reset nulls
 * both.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyVipFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NewMyVipFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_titleview, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.vip_content, "field 'mContent'");
    target.mContent = (RelativeLayout) view;
  }

  public static void reset(NewMyVipFragment target) {
    target.titleView = null;
    target.mContent = null;
  }
}

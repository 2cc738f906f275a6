/*
 * Binds the profile screen's widgets from a view source into the fragment's fields, and unbinds
 * them. inject looks up each id through the ButterKnife Finder and casts the view to the field's
 * declared type. reset nulls the same fourteen fields. The fragment must call inject before it
 * touches any of these fields, and reset once its views are gone.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class NewMyUserFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks one of these ids makes findRequiredView
   * throw, with the quoted field description in the message. A widget of a different type makes
   * the cast throw ClassCastException. tv_vip and tv_point are cast to LinearLayout, so the layout
   * must declare them as LinearLayout or a subclass.
   */
  public static void inject(ButterKnife.Finder finder, NewMyUserFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_lin_collect, "field 'collect'");
    target.collect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_lin_recommend, "field 'recommond'");
    target.recommond = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_lin_my_img, "field 'myImage'");
    target.myImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_lin_feedback, "field 'feedback'");
    target.feedback = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_txt_vip_time, "field 'vipTime'");
    target.vipTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_btn_logout, "field 'logoutBtn'");
    target.logoutBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.my_lin_vip, "field 'vip'");
    target.vip = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'updateVip'");
    target.updateVip = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_vip_img, "field 'vipImg'");
    target.vipImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_point, "field 'myPoint'");
    target.myPoint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_lin_history, "field 'history'");
    target.history = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_lin_setting, "field 'setting'");
    target.setting = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_lin_my, "field 'my'");
    target.my = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_txt_name, "field 'myNickName'");
    target.myNickName = (TextView) view;
  }

  /**
   * Clears every field that inject assigned, so the fragment keeps no references into a view
   * hierarchy that is no longer in use.
   */
  public static void reset(NewMyUserFragment target) {
    target.collect = null;
    target.recommond = null;
    target.myImage = null;
    target.feedback = null;
    target.vipTime = null;
    target.logoutBtn = null;
    target.vip = null;
    target.updateVip = null;
    target.vipImg = null;
    target.myPoint = null;
    target.history = null;
    target.setting = null;
    target.my = null;
    target.myNickName = null;
  }
}

/*
 * Shows a VIP upgrade screen from the news_vip_fragment layout, with a title bar and a single pay
 * item. findViewById sets the title and swaps the left text for the left image. setListener routes
 * both the pay item and that image to onClick, and processLogic does nothing.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyVipFragmentBak extends NewBaseFragment {

  @InjectView(R.id.vip_titleview)
  TitleView titleView;
  @InjectView(R.id.vipPayItem)
  RelativeLayout vipPayItem;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return createView(inflater, container, savedInstanceState,
        R.layout.news_vip_fragment);
  }

  @Override
  public void onClick(View v) {
    // A click on vipPayItem does nothing. The only other registered view is the title's left
    // image, which reaches the default branch and finishes the activity.
    switch (v.getId()) {
      case R.id.vipPayItem:
        break;
      default:
        getActivity().finish();
        break;
    }
  }

  @Override
  protected void initConfig() {

  }

  @Override
  protected void findViewById() {
    titleView.setTitle("升级为vip");
    titleView.hideLeftTxt();
    titleView.showLeftImg();
  }


  @Override
  protected void setListener() {
    vipPayItem.setOnClickListener(this);
    titleView.mImgLeft.setOnClickListener(this);
  }

  @Override
  protected void processLogic() {
  }


}

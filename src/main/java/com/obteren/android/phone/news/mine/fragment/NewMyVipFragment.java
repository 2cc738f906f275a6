/*
 * Builds a VIP upgrade screen from the news_my_vip layout: a title bar whose left image closes the
 * hosting activity, plus two child fragments, a banner and a list. findViewById sets up the title
 * bar, setListener wires its left image to onClick, and processLogic attaches the children through
 * the child fragment manager. The children live in vip_banner_fragment and vip_lst_fragment inside
 * this fragment's own layout.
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

public class NewMyVipFragment extends NewBaseFragment {

  @InjectView(R.id.vip_titleview)
  TitleView titleView;
  @InjectView(R.id.vip_content)
  RelativeLayout mContent;
  private NewMyVipListFragment lstFrg;
  private NewMyVipBannerFrament bannerFrg;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return createView(inflater, container, savedInstanceState,
        R.layout.news_my_vip);
  }

  @Override
  public void onClick(View v) {
    // Only frame_title_img_left does anything: it finishes the hosting activity. Any other id is
    // ignored.
    switch (v.getId()) {
      case R.id.frame_title_img_left:
        getActivity().finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void initConfig() {

  }

  @Override
  protected void findViewById() {
    titleView.setTitle("升级会员");
    titleView.hideLeftTxt();
    titleView.showLeftImg();
  }


  @Override
  protected void setListener() {
    titleView.mImgLeft.setOnClickListener(this);
  }

  @Override
  protected void processLogic() {
    // Each replace swaps out any fragment already in its container. The two are committed
    // separately through getChildFragmentManager().
    bannerFrg = new NewMyVipBannerFrament();
    getChildFragmentManager().beginTransaction().replace(R.id.vip_banner_fragment, bannerFrg).commit();

    lstFrg = new NewMyVipListFragment();
    getChildFragmentManager().beginTransaction().replace(R.id.vip_lst_fragment, lstFrg).commit();
  }

  private void reqeustRemoteData() {

  }

}

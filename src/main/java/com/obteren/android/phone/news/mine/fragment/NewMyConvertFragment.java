/*
 * Hosts the points exchange screen. It sets up the title bar, finishes its activity when the left
 * image is tapped, and fills two containers with child fragments: the points summary and the
 * exchange list. All of this runs from the NewBaseFragment hooks after injection, so titleView is
 * bound before initConfig uses it.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyConvertFragment extends NewBaseFragment {

    @InjectView(R.id.point_convert_titleview)
    TitleView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.news_my_points_convert);
    }

    @Override
    protected void initConfig() {
        titleView.setTitle("积分兑换");
        titleView.hideLeftTxt();
        titleView.showLeftImg();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        // The click reaches onClick below, which matches the ID frame_title_img_left, so mImgLeft
        // must carry that ID for the back action to fire.
        titleView.mImgLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_title_img_left:
                getActivity().finish();
                break;
        }

    }

    @Override
    protected void processLogic() {
        // processLogic runs on each createView, so a new pair of children is built every time this
        // fragment's view is recreated.
        NewMyConvertBaseFragment frgConvertBase = new NewMyConvertBaseFragment();
        // Children are placed through getChildFragmentManager in two separate transactions. replace
        // swaps out any fragment already in each container.
        this.getChildFragmentManager().beginTransaction().replace(R.id.convert_base_fragment, frgConvertBase).commit();
        NewMyConvertListFragment frgConvertList = new NewMyConvertListFragment();
        this.getChildFragmentManager().beginTransaction().replace(R.id.convert_list_fragment,frgConvertList).commit();
    }
}

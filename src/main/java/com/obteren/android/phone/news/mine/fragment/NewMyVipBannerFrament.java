/*
 * Shows VIP banners in a ViewPager built in code. onCreateView sizes the pager to a fixed dip
 * height and starts a GET request. The success callback parses the response's data field into
 * VipBanner items and hands them to MyVipViewPagerAdapter. Until then, or on any failure, the
 * pager stays empty.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.obteren.android.phone.news.mine.adapter.MyVipViewPagerAdapter;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineJsonTool;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.util.UtilManager;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级会员页顶部的横幅：从服务端取横幅列表，逐页显示
 */
public class NewMyVipBannerFrament extends Fragment {

    private static final String VIP_BANNER_URL = "user/vipbanner";
    private static final int BANNER_HEIGHT_DIP = 160;

    private ViewPager mPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new request is sent each time the view is created, so returning from the back stack
        // fetches the banners again.
        mPager = new ViewPager(getActivity());
        mPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UtilManager.getInstance().mUtilPhone.getPxFromDip(BANNER_HEIGHT_DIP)));
        requestRemoteData();
        return mPager;
    }

    private void requestRemoteData() {
        new FinalHttp().get(MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE + VIP_BANNER_URL, null,
                UtilManager.getInstance().mUtilSharedP.getUid()), new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // getActivity() is null once the fragment is detached, and the adapter needs a
                    // context, so a late response is dropped.
                    if (MineJsonTool.isSuccess(t) && getActivity() != null) {
                        // The TypeToken carries the generic List<VipBanner> type that a plain
                        // class literal would lose.
                        List<VipBanner> banners = (List<VipBanner>) MineJsonTool.ObjFromJson(new JSONObject(t).getString("data"),
                                new TypeToken<List<VipBanner>>() {
                                }.getType());
                        mPager.setAdapter(new MyVipViewPagerAdapter(getActivity(), banners));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Failures are only logged; nothing is retried or shown.
                ML.i("test", "NewMyVipBannerFrament strMsg:" + strMsg);
            }
        });
    }

    public static class VipBanner {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}

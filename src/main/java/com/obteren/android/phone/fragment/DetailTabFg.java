/*
 * Creates three child fragments in initFg, registers them as pager tabs, and relays video data to
 * them. setData stores the data, and fillView passes it to each child with the player view
 * replaced by null. setData must come after initFg, because fillView calls the children without a
 * null check.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;

import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.view.PlayerView;
import com.umeng.analytics.MobclickAgent;

// Fg 放入 播放界面的详情Tab的Fg 介绍页、剧集页和评论页
public class DetailTabFg extends PlayTabsFg {
    private static final String mPage = "DetailTabFragment";
    public DetEpisodeFg mEpdFg;
    private ComtFg comtFg;
    private boolean isInited = false;
    private int mCurrentIndex;
    private DetMvInfo mDetMvInf;
    private PlayerView mPlayerV;
    private DetInfomationFg mInfoFrg;
    private String mImgUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add Activity
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
    }

    @Override
    protected void initFg() {
        super.initFg();

        mEpdFg = new DetEpisodeFg();
        mInfoFrg = new DetInfomationFg();
        comtFg = new ComtFg();
        // Tab keys run from 1 to 3, while the pager index set below starts at 0.
        addTab(1, mInfoFrg);
        addTab(2, mEpdFg);
        addTab(3, comtFg);
        mViewPager.setCurrentItem(0);
        hideEmpty();
    }

    public DetEpisodeFg getmEpdFg() {
        return mEpdFg;
    }

    /**
     * Does nothing before initFg has created the episode fragment.
     */
    public void setEpisodeCurrentIndex(int index) {
        if (mEpdFg != null) {
            mEpdFg.setmCurrentIndex(index);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    public void setData(DetMvInfo tInfo, PlayerView pPlayerV, int pCurrentIndex,String imgUrl) {
        mDetMvInf = tInfo;
        mPlayerV = pPlayerV;
        mImgUrl = imgUrl;
        mCurrentIndex = pCurrentIndex;
        // isInited is never set to true in this class, so every call forwards the data to the
        // children. The player view is stored here but never passed on.
        if (!isInited) {
            fillView();
        }
    }

    private void fillView() {
        mEpdFg.setData(mDetMvInf, null,
                mCurrentIndex,mImgUrl);
        mInfoFrg.setData(mDetMvInf, null,
                mCurrentIndex);
        comtFg.setData(mDetMvInf, null,
                mCurrentIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPage);
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove Activity
        UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
    }
}

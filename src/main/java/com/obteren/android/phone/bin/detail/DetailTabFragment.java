/*
 * Hosts three child tabs (episodes, downloads and info) and passes one movie detail to all of
 * them. fillData creates the child fragments and registers them at positions 1 to 3. setData
 * stores the detail, the video fragment and the episode index. The stored data reaches the
 * children through fillView, but only once both initData and setData have run, in either order.
 * onResume and onPause mark the page start and end for Umeng analytics.
 */
package com.obteren.android.phone.bin.detail;

import android.os.Bundle;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.fragment.TabFragment;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.umeng.analytics.MobclickAgent;

public class DetailTabFragment extends TabFragment {
    /**
     * Name under which this page's start and end are reported to MobclickAgent.
     */
    private static final String mPage = "DetailTabFragment";

    private DetailEpisodeFragment mFrgEpisode;
    private DetailDownloadFragment mFrgDownload;
    private DetailInfoFragment mFrgInfo;
    private int mCurrentIndex;
    private InfoMovieDetail mInfoMovieDetial;
    /**
     * The first call to initData or setData only sets this flag. The second call finds it true and
     * runs fillView, so the children get data only after both calls have run.
     */
    private boolean isInited = false;
    private VideoFragment mVideoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViewProperty() {
        super.initViewProperty();
        // These labels follow the order of addTab in fillData: radio 1 is the episode tab, 2 is
        // downloads and 3 is info.
        mRdo1.setText(R.string.tab_item_detail_1);
        mRdo2.setText(R.string.tab_item_detail_2);
        mRdo3.setText(R.string.tab_item_detail_3);
        hideEmpty();
    }

    @Override
    public void initData() {
        super.initData();

        if (isInited) {
            fillView();
        }
        isInited = true;
    }

    /**
     * 外部调用 设置选集的当前位置
     *
     * @param index 当前选集位置
     */
    public void setEpisodeCurrentIndex(int index) {
        // The field stays null until fillData has created the tabs, so an index set before then is
        // dropped.
        if (mFrgEpisode != null) {
            mFrgEpisode.setCurrentIndex(index);
        }
    }

    @Override
    public void fillData() {
        mFrgEpisode = new DetailEpisodeFragment();
        mFrgDownload = new DetailDownloadFragment();
        mFrgInfo = new DetailInfoFragment();
        addTab(1, mFrgEpisode);
        addTab(2, mFrgDownload);
        addTab(3, mFrgInfo);
    }

    public void setData(InfoMovieDetail info, VideoFragment videoFragment, int currentIndex) {
        this.mInfoMovieDetial = info;
        this.mVideoFragment = videoFragment;
        this.mCurrentIndex = currentIndex;
        if (isInited) {
            fillView();
        }
        isInited = true;
    }

    /**
     * This needs fillData to have created all three children. The info tab gets only the intro
     * text from the detail.
     */
    private void fillView() {
        mFrgEpisode.setData(mInfoMovieDetial, mVideoFragment, mCurrentIndex);
        mFrgDownload.setData(mInfoMovieDetial);
        mFrgInfo.setData(mInfoMovieDetial.intro);
    }

}

/*
 * Works like the plain detail tab container, but hosts five tabs: episodes, downloads, info,
 * comments and share. The comment tab gets a Bundle with the detail and a one-based episode number
 * when it is built. After that, setEpisodeCurrentIndex sends each episode change to both the
 * episode tab and the comment tab. The initData/setData flag works the same way: whichever call
 * comes second runs fillView. setData also writes a progress marker through UtilStatistics.
 */
package com.obteren.android.phone.bin.detail;

import android.os.Bundle;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.fragment.PlayTabFragment;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.util.UtilStatistics;
import com.umeng.analytics.MobclickAgent;

public class PlayDetailTabFragment extends PlayTabFragment {
    /**
     * This string is the same as the one in DetailTabFragment, so analytics records both
     * containers under one page name.
     */
    private static final String mPage = "DetailTabFragment";

    private DetailEpisodeFragment mFrgEpisode;
    private DetailDownloadFragment mFrgDownload;
    private DetailInfoFragment mFrgInfo;
    private CommentFragment mFrgComment;
    private SharedFragment mFrgShared;
    private int mCurrentIndex;
    private InfoMovieDetail mInfoMovieDetial;
    /**
     * This flag is set by the first of initData or setData. The second of the two calls pushes the
     * stored data into the first three tabs.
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
        mRdo1.setText(R.string.tab_item_detail_1);
        mRdo2.setText(R.string.tab_item_detail_2);
        mRdo3.setText(R.string.tab_item_detail_3);
        // Radios 4 and 5 label the comment tab and the share tab that fillData adds last.
        mRdo4.setText(R.string.tab_item_detail_4);
        mRdo5.setText(R.string.tab_item_detail_5);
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
        // mFrgComment is created in the same fillData call as mFrgEpisode, so checking one of them
        // covers both. Note that the comment tab gets the raw index here.
        if (mFrgEpisode != null) {
            mFrgEpisode.setCurrentIndex(index);
            mFrgComment.setEp(index);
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
        // 评论
        mFrgComment = new CommentFragment();
        // The arguments are captured at this moment. If setData has not run yet, the detail is
        // null and the index is 0. fillView never updates them; setEpisodeCurrentIndex hands the
        // comment tab each later episode.
        Bundle data = new Bundle();
        data.putSerializable("data", mInfoMovieDetial);
        // The episode is stored one-based. For example, a currentIndex of 0 is stored as ep 1 and
        // an index of 2 as ep 3.
        data.putInt("ep", (mCurrentIndex + 1));
        mFrgComment.setArguments(data);
        addTab(4, mFrgComment);
        // 分享
        mFrgShared = new SharedFragment();
        addTab(5, mFrgShared);
    }

    public void setData(InfoMovieDetail info, VideoFragment videoFragment, int currentIndex) {
        this.mInfoMovieDetial = info;
        this.mVideoFragment = videoFragment;
        this.mCurrentIndex = currentIndex;
        // This writes a fixed progress marker to the statistics log before the fill check runs.
        UtilStatistics.Log("第三步");
        // The data reaches the children only when initData has already run. Otherwise the detail
        // stays stored until initData calls fillView.
        if (isInited) {
            fillView();
        }
        isInited = true;

    }

    /**
     * Only the first three tabs are refreshed here; the comment and share tabs keep the title they
     * got when they were created.
     */
    private void fillView() {
        mFrgEpisode.setData(mInfoMovieDetial, mVideoFragment, mCurrentIndex);
        mFrgDownload.setData(mInfoMovieDetial);
        mFrgInfo.setData(mInfoMovieDetial.intro);
    }

}

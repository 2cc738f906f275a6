/*
 * Shows the title, episode count, info and synopsis of one video, and switches between that
 * content and an error/loading view. setData may arrive before or after the views are bound:
 * fillView writes only once the views exist, and loadData fills again from the stored DetMvInfo.
 * The episode label is rewritten by setData, by EventPlayNum events on the main thread, and on
 * resume from a stored play number. Lifecycle callbacks push and remove the activity on a shared
 * stack and report page start and end to analytics.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.event.EventPlayNum;
import com.obteren.android.phone.view.ErrorV;
import com.umeng.analytics.MobclickAgent;

public class DetInfomationFg extends BsFragment {
    private static final String mPage = "DetInfomationFg";
    @InjectView(R.id.detail_infomation_ll)
    LinearLayout detInfoLL;
    @InjectView(R.id.my_information_emptyview)
    ErrorV mErrorView;
    @InjectView(R.id.detail_infomation_title)
    TextView detInfoTitle;
    @InjectView(R.id.detail_infomation_intor)
    TextView detInfoIntor;
    @InjectView(R.id.detail_infomation_info)
    TextView detInfoInfo;
    @InjectView(R.id.detail_infomation_vcounts)
    TextView detInfoVcounts;
    private DetMvInfo mDetInfo;
    /**
     * Episode number used when fillView builds the label; it stays 1 until setData supplies one.
     */
    private int mCurrentIndex = 1;
    private int mPlayNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // add Activity
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        return super.onCreateView(R.layout.detail_infomation, inflater, container, savedInstanceState);
    }

    @Override
    protected void initFg() {
    }

    @Override
    protected void loadData() {
        // mErrorView is null until the views are bound. The content is hidden and the loading
        // state shown first, then fillView replaces it if data is already stored.
        if (mErrorView != null) {
            showNotDataEmpty();
            mErrorView.changeEmptyViewToLoading();
        }
        if (mDetInfo != null) {
            fillView();
        }
    }

    /**
     * A null pDetInfo is ignored, so any earlier data and index are kept; pVideoFragment is not
     * used.
     */
    public void setData(DetMvInfo pDetInfo, Object pVideoFragment, int pCurrentIndex) {
        if (pDetInfo != null) {
            mDetInfo = pDetInfo;
            mCurrentIndex = pCurrentIndex;
            if (mDetInfo != null) {
                fillView();
                hideEmpty();
            }
        }
    }

    private void fillView() {
        // The views may not be bound yet; the data then stays in mDetInfo until loadData fills it.
        // For index 3 and vcounts 40 the label reads "集数 :3集/40集".
        if (detInfoTitle != null) {
            detInfoTitle.setText(mDetInfo.title);
            detInfoVcounts.setText("集数 :" + mCurrentIndex + "集/" + mDetInfo.vcounts + "集");
            detInfoInfo.setText(mDetInfo.info);
            detInfoIntor.setText("剧情简介：" + mDetInfo.intro);
            hideEmpty();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove Activity
        UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
    }

    private void showNotDataEmpty() {
        // Reads detInfoLL and mErrorView without a null check, so it must run only after the views
        // are bound. The loaded state is set only when the error view was not already visible.
        if (detInfoLL.getVisibility() != LinearLayout.GONE) {
            detInfoLL.setVisibility(LinearLayout.GONE);
        }
        if (mErrorView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.changeEmptyViewToLoaded();
        }
    }

    @SuppressWarnings("unused")
    private void showNotNetEmpty() {
        if (detInfoLL.getVisibility() != LinearLayout.GONE) {
            detInfoLL.setVisibility(LinearLayout.GONE);
        }
        if (mErrorView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.changeEmptyViewToNoNet(R.string.no_net_str);
        }
    }

    /**
     * Guarded by detInfoLL because setData can run before binding; mErrorView is bound in the same
     * pass.
     */
    private void hideEmpty() {
        if (detInfoLL != null) {
            if (detInfoLL.getVisibility() != LinearLayout.VISIBLE) {
                detInfoLL.setVisibility(LinearLayout.VISIBLE);
            }
            if (mErrorView.getVisibility() != View.GONE) {
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(EventPlayNum pNum) {
        // Only tags 102 and 103 change the label; other tags are ignored. The number is kept in
        // mPlayNum even when the view or data is missing.
        switch (pNum.mTag) {
            case 102:
            case 103:
                mPlayNum = pNum.mPalyNum;
                if (detInfoVcounts != null && mDetInfo != null) {
                    detInfoVcounts.setText("集数 :" + mPlayNum + "集/" + mDetInfo.vcounts + "集");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        String phoneNum1 = UtilsManager.getInstance().spUtils.getString(
                "phoneNum");
        String phoneNum2 = UtilsManager.getInstance().spUtils.getString(
                "userId");
        // Runs when either stored value is non-null. The parsed number goes into a local that
        // shadows the field, so mPlayNum is left unchanged. A non-numeric stored string makes
        // Integer.parseInt throw NumberFormatException.
        if (phoneNum1 != null || phoneNum2 != null) {
            String mCurrentPlayNum = UtilsManager.getInstance().spUtils.getString("mCurrentPlayNum", null);
            if (mCurrentPlayNum != null) {
                int mPlayNum = Integer.parseInt(mCurrentPlayNum);
                if (detInfoVcounts != null && mDetInfo != null) {
                    detInfoVcounts.setText("集数 :" + mPlayNum + "集/" + mDetInfo.vcounts + "集");
                }
            }
        }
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
    public void onStop() {
        super.onStop();
    }
}

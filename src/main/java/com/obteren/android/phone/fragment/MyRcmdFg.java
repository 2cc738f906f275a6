/*
 * Recommendations fragment that lists MRtnData items in a ListView through MyRcmdLisVAdp and
 * switches to an ErrorV panel while loading or after a failure. loadData puts the error view into
 * its loading state and starts a MyRcmdData request. The reply arrives in updateUi, which appends
 * the returned items to mData, binds the adapter and shows the list. onFailed and onDataException
 * instead hide the list and show a no-network message, and the error view's refresh button calls
 * loadData again.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.MyRcmdLisVAdp;
import com.obteren.android.phone.data.MyRcmdData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.MRtnData;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.view.ErrorV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyRcmdFg extends BsFragment implements UILis {

    @InjectView(R.id.my_rcmd_item_lv)
    ListView mCollectLv;

    @InjectView(R.id.my_rcmd_lv_emptyview)
    ErrorV mErrorView;

    /**
     * Backing list shared with the adapter. updateUi appends to it and never clears it, so each
     * successful reply adds to the existing items.
     */
    private ArrayList<MRtnData> mData = new ArrayList<MRtnData>();

    MyRcmdLisVAdp mAdp;

    private final static String mPage = "MyRcmdFg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        return super.onCreateView(R.layout.my_recommend_fg, inflater, container, savedInstanceState);
    }

    @Override
    protected void initFg() {
        if (mErrorView != null) {
            mErrorView.changeEmptyViewToLoading();
        }
        TitleManager.getInstance().init(activity);
        TitleManager.getInstance().showPasswordTitle("精彩推荐");

        // The refresh button reruns the whole load, including the switch back to the loading
        // state.
        mErrorView.setRefreshBtnOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        if (mErrorView != null){
            mErrorView.changeEmptyViewToLoading();
        }
        MyRcmdData mrd = new MyRcmdData(this);
        mrd.initMRecmdData();
        // fillUi runs as soon as the request is started, so the adapter shows mData as it is then,
        // before the reply adds anything.
        fillUi();
    }

    /**
     * Creates the adapter on first use, then hands it the current list.
     */
    private void fillUi() {
        if (mAdp == null) {
            initUi();
        }

        mAdp.updateAdapter(mData);
    }

    private void initUi() {
        mAdp = new MyRcmdLisVAdp(activity, mData);
        mCollectLv.setAdapter(mAdp);
    }

    @Override
    public void updateUi(Object pInfo) {
        MyRcomdReturn mReturn = (MyRcomdReturn) pInfo;
        if (mReturn != null){
            mData.addAll(mReturn.data);
            // A fresh adapter over mData is built and bound on every non-null reply.
            initUi();
        }
        // The list is shown and the error view hidden even when the reply is null.
        hideEmpty();

    }

    @Override
    public void onDataException(String dataException) {
        showNotNetEmpty(R.string.data_exception_str);

        MobclickAgent.reportError(activity,dataException);
    }

    @Override
    public void onFailed(Throwable t, int errorNo, String strMsg) {
        showNotNetEmpty(R.string.no_net_str);

        MobclickAgent.reportError(activity,t);
    }

    @Override
    public void onLoading(long current, long total) {

    }

    /**
     * Used by both failure callbacks: the list is hidden and the error view shows its no-network
     * state with the given message.
     */
    private void showNotNetEmpty(int pMsgId) {
        mCollectLv.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.changeEmptyViewToNoNet(pMsgId);
    }

    private void showNotDataEmpty() {
        if (mCollectLv.getVisibility() != View.GONE) {
            mCollectLv.setVisibility(View.GONE);
        }
        if (mErrorView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.changeEmptyViewToLoaded();
        }
    }

    private void hideEmpty() {
        mCollectLv.setVisibility(View.VISIBLE);
        if (mErrorView.getVisibility() != View.GONE) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the base teardown, the list's views are recycled.
        new RecycleLayoutTool(false).recycle(mCollectLv);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page key matches the one passed to onPageStart in onResume, so the timing pairs up.
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPage);
        MobclickAgent.onResume(activity);
    }

}

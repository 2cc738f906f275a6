/*
 * Lists downloads still in progress and keeps them current in two ways. The list is reloaded in
 * full from the download database every 30 seconds and on deletion or completion events. Rows also
 * take progress updates from EventDowldPg without a reload. initFg creates the adapter and DAO and
 * loads once; onResume starts the timed reload and onDestroy stops it.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.DowldIngAdp;
import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DowPrgInfo;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.share.event.EventDownloadComplete;
import com.obteren.android.phone.share.event.EventDownloadDel;
import com.obteren.android.phone.obj.event.EventDowldPg;
import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.view.DowldIngVHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DowldIngFg extends BsFragment {
    private static final String mPage = "DownloadIngFragment";
    @InjectView(R.id.download_ing_lst)
    ListView mLst;
    // 每30秒刷新一次下载列表
    private Handler mHandler = new Handler() {
        // Each message reloads the list and posts the next one 30000 ms later, so one post starts
        // a chain that runs until onDestroy removes the what-0 messages; onPause does not stop it.
        // The handler is bound to the looper of the thread that constructs the fragment.
        @Override
        public void handleMessage(Message msg) {
            loadData();
            mHandler.sendEmptyMessageDelayed(0, 30000L);
        }
    };
    private DowldIngAdp mAdp;
    private List<DowldFileInfo> mArrData;
    private DaoDownload mDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        return super
                .onCreateView(R.layout.download_ing, inflater, container, savedInstanceState);

    }

    @Override
    protected void initFg() {
        // The adapter must exist before loadData hands it the query result, and the DAO is created
        // before the first load for the same reason.
        mAdp = new DowldIngAdp(activity, 1);
        mLst.setAdapter(mAdp);
        mDao = new DaoDownload(activity);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.sendEmptyMessageDelayed(0, 30000L);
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
        LgUitls.i(mPage, mPage + " onStop ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LgUitls.i(mPage, mPage + " setUserVisibleHint " + isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(0);
        // Remove Activity
        UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
    }

    public void onEventMainThread(EventDowldPg pData) {
        // Finds the row whose view tag equals the download URL and writes the completed and total
        // sizes into it. This updates one row without touching the adapter data.
        DowPrgInfo pInfo = pData.mPgInfo;
        DowldIngVHolder tHolder = new DowldIngVHolder(mLst.findViewWithTag(pInfo.url));
        tHolder.setDate(pInfo.completeSize, pInfo.fileSize);
    }

    public void onEventMainThread(EventDownloadDel pData) {
        loadData();
    }

    public void onEventMainThread(EventDownloadComplete pData) {
        loadData();
    }

    public void switchMode(boolean isModeEdit) {
        if (mAdp != null) {
            mAdp.setModeEdit(isModeEdit);
            mAdp.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // Needs mDao and mAdp from initFg.
        mArrData = mDao.getAllDowningTask();
        mAdp.setDate(mArrData);
        mAdp.notifyDataSetChanged();
    }

    // 定时器
    private class TimerThread implements Runnable {
        /**
         * Runnable that performs the same reload as the handler.
         */
        @Override
        public void run() {
            loadData();
        }
    }
}

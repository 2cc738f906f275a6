/*
 * Lists finished downloads read from the download database and refreshes the list when a task is
 * deleted or completes. initFg creates the adapter, wires the listeners and creates the DAO.
 * loadData needs both the adapter and the DAO, and reloads every completed task into the adapter.
 * The event handlers run on the main thread and call loadData again, and switchMode toggles the
 * adapter's edit mode. Lifecycle callbacks log, report pages to analytics and keep the activity on
 * a shared stack.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.DowldIngAdp;
import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.share.event.EventDownloadComplete;
import com.obteren.android.phone.share.event.EventDownloadDel;
import com.obteren.android.phone.utils.LgUitls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DowldCompleteFg extends BsFragment {
    /**
     * Used both as the analytics page name and as the log tag.
     */
    private static final String mPage = "DownloadCompleteFragment";
    @InjectView(R.id.download_ing_lst)
    ListView mLst;

    @InjectView(R.id.playLocalVideoBtn)
    Button localBtn;
    private DowldIngAdp mAdp;
    private List<DowldFileInfo> mArrData;
    private DaoDownload mDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LgUitls.i(mPage, mPage + " onCreateView ");

        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        return super
                .onCreateView(R.layout.download_ing, inflater, container, savedInstanceState);
    }

    @Override
    protected void loadData() {
        // Requires initFg to have created mDao and mAdp. The adapter receives the result even when
        // it is null; the null and size checks below guard only the loop.
        mArrData = mDao.getAllCompleteTask();
        mAdp.setDate(mArrData);
        mAdp.notifyDataSetChanged();
        if (mArrData != null) {
            if (mArrData.size() > 0) {
                for (DowldFileInfo pInfo : mArrData) {
                }
            }
        }
    }

    @Override
    protected void initFg() {
        mAdp = new DowldIngAdp(activity, 2);
        mLst.setAdapter(mAdp);
        mLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // position indexes the same list last handed to the adapter.
                DowldFileInfo tInfo = mArrData.get(position);
            }
        });

        localBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String videoFileFullName = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/" + "ceshi.mp4";
            }
        });

        // mDao is created last, so loadData can run only after initFg returns.
        mDao = new DaoDownload(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        LgUitls.i(mPage, mPage + " onResume ");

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
        // Any Exception from unregistering is reported to analytics instead of propagating. It is
        // printed only when Globals.EXCEPTIONTEST is set.
        try {
            EventBus.unregister(this);

        } catch (Exception e) {
            MobclickAgent.reportError(activity, e);
            if (Globals.EXCEPTIONTEST) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove Activity
        UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LgUitls.i(mPage, mPage + " setUserVisibleHint " + isVisibleToUser);
    }

    /**
     * Deletion and completion are handled alike: the whole list is queried again instead of
     * patching single rows.
     */
    public void onEventMainThread(EventDownloadDel pData) {
        // 任务删除 刷新列表
        loadData();
    }

    public void onEventMainThread(EventDownloadComplete pData) {
        // 任务完成 直接添加
        loadData();
    }

    /**
     * Ignored until initFg has created the adapter. Redraws the rows in the new mode without
     * reloading data.
     */
    public void switchMode(boolean isModeEdit) {
        if (mAdp != null) {
            mAdp.setModeEdit(isModeEdit);
            mAdp.notifyDataSetChanged();
        }
    }

}

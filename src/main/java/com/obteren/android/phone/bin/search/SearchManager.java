/*
 * Runs search requests one at a time over a single DataTask and reports results through EventBus.
 * loadSearch starts the task, or keeps only the newest query if one is in flight. As the task's
 * listener, onPreExecute builds the URL and the q parameter. onPostExecute posts EventSearch or
 * EventError, then sends any waiting query.
 */
package com.obteren.android.phone.bin.search;

import android.net.Uri;

import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventSearch;
import com.obteren.android.phone.share.info.InfoMovieBasePager;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilString;

/**
 * 搜索页面逻辑管理类
 */
public class SearchManager implements DataTask.DataTaskListener {

    /**
     * True from loadSearch until onPostExecute; while it is set, a new query waits in mNextQuery.
     */
    private boolean isRunning;

    /**
     * Query of the request in flight, read when onPreExecute adds the parameters.
     */
    private String mQuery;

    /**
     * The last query asked for while a search was running, sent when that search ends.
     */
    private String mNextQuery;

    private DataTask mDataTask;

    public SearchManager(DataTask pDataTask) {
        mDataTask = pDataTask;
        mDataTask.setDataTaskListener(this);
        isRunning = false;
    }

    @Override
    public void onPreExecute(DataTask dataTask) {
        StringBuffer tUrl = new StringBuffer();
        tUrl.append(Constant.URL_BASE);
        tUrl.append("search/exec");
        tUrl.append("/");
        tUrl.append("m");
        addQueryParams();
        mDataTask.setUrl(tUrl.toString());
        mDataTask.addBaseParams();
    }

    @Override
    public void onPostExecute(int responseCode, String json, DataTask dataTask) {
        // Resetting isRunning first lets the queued loadSearch below actually execute instead of
        // being stored again.
        clear();
        if (UtilString.isBlank(json)) {
            EventBus.post(new EventError("搜索获取为空"));
        } else {
            InfoMovieBasePager tData = mDataTask.loadFromJson(InfoMovieBasePager.class);
            if (tData != null && tData.success) {
                EventBus.post(new EventSearch(tData));
            } else {
                EventBus.post(new EventError("搜索获取失败"));
            }
        }
        // Example: typing a, ab, abc during one request runs a, stores ab, overwrites it with abc,
        // then sends abc here; ab is never sent.
        if (mNextQuery != null) {
            String tQuery = mNextQuery;
            mNextQuery = null;
            loadSearch(tQuery);
        }
    }

    public void loadSearch(String pQuery) {
        if (!isRunning) {
            isRunning = true;
            mQuery = pQuery;
            mDataTask.execute();
        } else {
            mNextQuery = pQuery;
        }
    }

    private void clear() {
        mDataTask.clear();
        isRunning = false;
    }

    private void addQueryParams() {
        // Uri.encode turns a space into %20, so a query like a b is sent as a%20b.
        mDataTask.addParam("q", Uri.encode(mQuery));
    }
}

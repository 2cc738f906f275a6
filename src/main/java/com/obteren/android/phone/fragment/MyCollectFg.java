/*
 * Shows the user's collected items in a grid. loadData asks MCollectData for the list, and the
 * result comes back through the UILis callbacks. updateUi copies a list response into mData and
 * rebuilds the adapter. A delete response triggers a fresh list request, and a failed response
 * shows the no-collection layout. Data and network errors hide the grid behind ErrorV, whose
 * refresh button reruns loadData. mData and the three views are shared state between the callbacks
 * and the show and hide helpers.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.MCollectGridVAdp;
import com.obteren.android.phone.data.MCollectData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.MRtnData;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.view.ErrorV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectFg extends BsFragment implements UILis{
    
    /**
     * Page name passed to MobclickAgent in onResume and onPause, so each onPageStart is paired
     * with an onPageEnd.
     */
    private final static String mPage = "MCollectFg";
    
    MCollectGridVAdp mAdapter;
    
    @InjectView(R.id.my_collect_gridview)
    GridView mGridView;
    /**展示没网络 */
    @InjectView(R.id.my_collect_emptyview)
    ErrorV mErrorView;
    /**没有收藏 */
    @InjectView(R.id.nocollect_ll)
    LinearLayout mNoCollect;
    
    /**
     * Built with this fragment as its listener, so its results arrive in updateUi, onDataException
     * or onFailed.
     */
    private MCollectData mCollectD = new MCollectData(this);
    
    /**
     * Each successful list load replaces the contents of this list; onDestroyView empties it.
     */
    private ArrayList<MRtnData> mData = new ArrayList<MRtnData>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        return super.onCreateView(R.layout.my_collect_fg_grid, inflater, container, savedInstanceState);
    }

    @Override
    protected void initFg() {
        TitleManager.getInstance().init(activity);
        TitleManager.getInstance().showPasswordTitle("我的收藏");
        
        //设置不可见
        mNoCollect.setVisibility(View.GONE);
        
        mErrorView.setRefreshBtnOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Retry reruns the whole load, which switches the error view back to its loading
                // state before requesting again.
                loadData();
            }
        });
        
    }
    
    private void initUi(){
        mAdapter = new MCollectGridVAdp(activity, mData);
        mGridView.setAdapter(mAdapter);
    }
    
    /**
     * Creates the adapter over mData on first use, then hands it the current contents of mData.
     */
    private void fillUi(){
        if(null == mAdapter){
            initUi();
        }
        mAdapter.updateAdapter(mData);
    }

    @Override
    protected void loadData() {
        // Guarded so that a call with no bound error view skips only the loading indicator and
        // still sends the request.
        if(null != mErrorView){
            mErrorView.changeEmptyViewToLoading();
        }
        //加载我的收藏数据
        mCollectD.initMCtData();
        
        // Runs right after initMCtData returns, so it shows whatever mData holds at that moment. A
        // list response replaces the contents later, in updateUi.
        fillUi();
    }

    @Override
    public void updateUi(Object pInfo) {
        // The cast assumes every response sent here is a MyRcomdReturn. A successful DELCLCTDATA
        // response requests the list again, so a deletion ends with a new MCTDATA response coming
        // back to this method.
        MyRcomdReturn mRtnCollect = (MyRcomdReturn)pInfo;
        //请求成功
        if(mRtnCollect.success){
            //获取收藏列表
            if(MCollectData.MCTDATA.equals(mRtnCollect.getType())){
                // Replaces the existing items, shows the grid, then rebuilds the adapter over
                // the same list.
                mData.clear();
                mData.addAll(mRtnCollect.data);
                hideEmpty();
                initUi();
            }else if(MCollectData.DELCLCTDATA.equals(mRtnCollect.getType())){//删除收藏操作
                //加载我的收藏数据
                mCollectD.initMCtData();
            }
        //请求失败
        }else if(mRtnCollect.failed){
            //展示收藏为空
            hideEmpty();
            // The failed branch is checked separately from success, so a response with neither
            // flag set leaves the screen unchanged.
            mNoCollect.setVisibility(View.VISIBLE);
        }
        
    }

    @Override
    public void onDataException(String dataException) {
        // Data errors and network failures use the same error view and differ only in the message
        // id. Both are reported to MobclickAgent.
        showNotNetEmpty(R.string.data_exception_str);
        MobclickAgent.reportError(activity, dataException);
    }

    @Override
    public void onFailed(Throwable t, int errorNo, String strMsg) {
        showNotNetEmpty(R.string.no_net_str);
        MobclickAgent.reportError(activity, t);
    }

    @Override
    public void onLoading(long count, long current) {
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so clearing the list here means a recreated
        // view starts empty until the next list response.
        mData.clear();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPage);
        MobclickAgent.onResume(activity);
    }
    
    /**
     * 显示网络未连接的空view
     * @param pMsgId
     */
    private void showNotNetEmpty(int pMsgId){
        mGridView.setVisibility(View.GONE);
        
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.changeEmptyViewToNoNet(pMsgId);
    }
    
    /**
     * 隐藏空view
     */
    private void hideEmpty(){
        // The checks only skip redundant calls. The result is the grid visible and the error view
        // gone, with the no-collection layout left as it was.
        if(mGridView.getVisibility() != View.VISIBLE){
            mGridView.setVisibility(View.VISIBLE);
        }
        if(mErrorView.getVisibility() != View.GONE){
            mErrorView.setVisibility(View.GONE);
        }
    }

}

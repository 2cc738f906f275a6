/*
 * Drives the home list screen: a pull-to-refresh list backed by HmLisVAdp, plus an error view that
 * doubles as the loading and retry panel. loadData sets the panel to loading and starts
 * HomeDataNew with this fragment as the listener. Success lands in updateUi, which only refreshes
 * the adapter, while onDataException and onFailed swap the list for an error message. A header
 * pull runs the same loadData, guarded by isReFresh, and both outcomes close the header. Resume
 * and pause are forwarded to the adapter, and hiding the page recycles the list's layouts.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.HmLisVAdp;
import com.obteren.android.phone.data.HomeDataNew;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.RefleshListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 首頁推薦
 */

public class HmFg extends BsFragment implements UILis{
  @InjectView(R.id.home_fg)
  RefleshListView home_fg;
  
  @InjectView(R.id.home_emptyview)
  ErrorV mErrorView;
  
  /**
   * True while a pull-to-refresh load is running. It blocks overlapping refreshes and tells
   * fillData to close the list header. Only fillData and showNotNetEmpty clear it.
   */
  private boolean isReFresh= false;
  
  private HmLisVAdp mListAdp;
  private static final  String mPage ="HomeFragment";

  @Override
  protected void loadData() {
    if(mErrorView !=null){
      mErrorView.changeEmptyViewToLoading();
    }
  	// The result payload is not used: updateUi discards it, and fillData passes no data to the
  	// adapter.
  	new HomeDataNew(this).initHomeData();
  }
  

  private void fillData(){
  	if(isReFresh){
  		home_fg.onHeaderRefleshFinish();
  		isReFresh=false;
  	}
  	hideEmpty();
  	mListAdp.notifyDataSetChanged();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  	return super.onCreateView(R.layout.hm_fg, inflater, container, savedInstanceState);
  }
  
  @Override
  protected void initFg() {
  	UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
  	// The adapter is also given the list view itself. It must exist before any result reaches
  	// fillData, which calls it without a null check.
  	mListAdp=new HmLisVAdp(activity, home_fg);
  	home_fg.setOnHeaderRefleshListener(new MyHeaderRefleshListener());
  	// Only header pulls are wired here, so the footer is removed.
  	home_fg.removeMyFootView();
  	home_fg.setAdapter(mListAdp);
  	mErrorView.setRefreshBtnOnClickListener(new View.OnClickListener() {
  	      
  	      @Override
  	      public void onClick(View v) {
  	        loadData();
  	      }
  	    });
  	
  }
  
  private void showNotDataEmpty() {
    if (home_fg.getVisibility() != View.GONE) {
    	home_fg.setVisibility(View.GONE);
    }
    mErrorView.setVisibility(View.VISIBLE);
    mErrorView.changeEmptyViewToLoaded();
  }
  
  private void showNotNetEmpty(int pMsgId) {
  	// Closing the header here as well keeps a failed pull from leaving the header spinning and
  	// isReFresh stuck at true, which would block every later pull.
  	if(isReFresh){
  		home_fg.onHeaderRefleshFinish();
  		isReFresh=false;
  	}
  	home_fg.setVisibility(View.GONE);
    mErrorView.setVisibility(View.VISIBLE);
    mErrorView.changeEmptyViewToNoNet(pMsgId);
  }
  
  private void hideEmpty() {
    home_fg.setVisibility(View.VISIBLE);
    if (mErrorView.getVisibility() != View.GONE) {
      mErrorView.setVisibility(View.GONE);
    }
  }
 
	@Override
	public void updateUi(Object pInfo) {
		fillData();
	}
	
	@Override
  public void onDataException(String dataException) {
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
	
	
	class MyHeaderRefleshListener implements RefleshListView.OnHeaderRefleshListener {

		@Override
		public void refleshData() {
			if (!isReFresh) {
				isReFresh = true;
				loadData();
			}
		}

	}
	
	@Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(!isVisibleToUser){
      // Layouts are recycled only when the page is hidden; becoming visible does nothing here.
      RecycleLayoutTool mTool =new RecycleLayoutTool(true);
      mTool.recycle(home_fg);
    }
  }
	
	@Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(mPage);
    MobclickAgent.onResume(activity);
    // Null-checked because mListAdp is set only in initFg.
    if(mListAdp !=null){
    	mListAdp.onResume();
    }
  }
	

  @Override
  public void onPause() {
    super.onPause();
    if(mListAdp !=null){
    	mListAdp.onPause();
    }
    MobclickAgent.onPageEnd(mPage);
    MobclickAgent.onPause(activity);
  }
	
  
  @Override
  public void onStop() {
    super.onStop();
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the push made in initFg.
    UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
  }
}

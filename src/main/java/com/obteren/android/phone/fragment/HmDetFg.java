/*
 * Shows one home-page detail list as a grid, for an id taken from the fragment arguments. loadData
 * puts the error view into its loading state and asks HomeDataNew for that id, passing this
 * fragment as the listener. The answer comes back through updateUi on success, or through
 * onDataException and onFailed on error. updateUi stores the result, sets the page title, swaps
 * the grid adapter and shows the grid. The error paths hide the grid and show a message with a
 * retry button that calls loadData again.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.ChanlGridVAdp;
import com.obteren.android.phone.data.HomeDataNew;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.MvLisItemInfo;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.view.ErrorV;
import com.umeng.analytics.MobclickAgent;

public class HmDetFg extends BsFragment implements UILis{
  @InjectView(R.id.nocollect_ll)
  LinearLayout mNoCollect;
  /**
   * Last result passed to updateUi. initUi reads its title and data, so initUi must not run before
   * the first result.
   */
  private MvLisItemInfo mInfo;
  
  private int tid;
  
  private static final  String mPage ="ChannelFragment";
  @InjectView(R.id.my_collect_gridview)
  GridView mGridView;
  
  @InjectView(R.id.my_collect_emptyview)
  ErrorV mErrorView;
  
  ChanlGridVAdp mAdapter;
 
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  	// Registers the host activity with the shared activity stack; onDestroy removes it again.
  	UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
    return super.onCreateView(R.layout.my_collect_fg_grid, inflater, container, savedInstanceState);
  }
  
  @Override
  protected void initFg() {
  	mNoCollect.setVisibility(View.GONE);
  	TitleManager.getInstance().init(activity);
  	// The title stays empty until updateUi sets the loaded title.
  	TitleManager.getInstance().showPasswordTitle("");
  	
  	  mErrorView.setRefreshBtnOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          loadData();
        }
      });
  }
  
  private void initUi(){
  	TitleManager.getInstance().showPasswordTitle(mInfo.title);
  	// Each result builds a new adapter that replaces the old one rather than updating it.
  	mAdapter =new ChanlGridVAdp(activity, mInfo.data);
  	mGridView.setAdapter(mAdapter);
  }

  @Override
  protected void loadData() {
  	if(mErrorView !=null){
      mErrorView.changeEmptyViewToLoading();
    }
  	// The id is read on every load, so the arguments must hold an int under Globals.HOME_TID. A
  	// missing key yields 0, and a missing bundle throws.
  	tid = getArguments().getInt(Globals.HOME_TID);
  	HomeDataNew mHomeDat =new HomeDataNew(this);
  	mHomeDat.initDetHomeData(tid);
  }  
  
  private void showNotDataEmpty() {
    if (mGridView.getVisibility() != View.GONE) {
    	mGridView.setVisibility(View.GONE);
    }
    if (mErrorView.getVisibility() != View.VISIBLE) {
      mErrorView.setVisibility(View.VISIBLE);
      mErrorView.changeEmptyViewToLoaded();
    }
  }
  
  private void showNotNetEmpty(int pMsgId) {
	  mGridView.setVisibility(View.GONE);
    mErrorView.setVisibility(View.VISIBLE);
    mErrorView.changeEmptyViewToNoNet(pMsgId);
  }
  
  private void hideEmpty() {
    if(mGridView.getVisibility()!=View.VISIBLE){
    	mGridView.setVisibility(View.VISIBLE);
    }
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
  }
  

  @Override
  public void onPause() {
    super.onPause();
    // The page name must match the one passed to onPageStart in onResume so the analytics page
    // span closes.
    MobclickAgent.onPageEnd(mPage);
    MobclickAgent.onPause(activity);
  }
  

  @Override
  public void onStop() {
    super.onStop();
  }


  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(mPage);
    MobclickAgent.onResume(activity);
  }

	@Override
	public void updateUi(Object pInfo) {
		// The cast throws ClassCastException if the loader delivers any other type.
		mInfo =(MvLisItemInfo) pInfo;
		initUi();
		hideEmpty();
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
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
	}
}

/*
 * Lists one channel's items in a paged pull-to-refresh grid. updateData asks ChannelData for page
 * 1 with the filter keys held in ChanleFg, and ChannelData reports back through updateUi. updateUi
 * tells results apart by the BsAppInfo tag: tag 1 keeps the filter configuration, and tag 2 is a
 * page of items. A page numbered 1 replaces the shown list, later pages are appended, and then the
 * pull modes are set from the page counts. Pulling down reloads page 1, pulling up asks for the
 * next page, and the filter callbacks reload page 1 through loadFilterData.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.ChanlGridVAdp;
import com.obteren.android.phone.data.ChannelData;
import com.obteren.android.phone.data.MyRcmdData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.BsAppInfo;
import com.obteren.android.phone.obj.ChanlFilterInfo;
import com.obteren.android.phone.obj.MRtnData;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.obj.MvLisItemInfo;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.FilterPopV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Itemfragment extends BsFragment implements UILis,FilterPopV.FilterItemClickListener,FilterPopV.OnItemClickListener{
  
  private static final  String mPage ="ChanlFg";
  
  @InjectView(R.id.home_emptyview)
  ErrorV mErrorView;
  
  @InjectView(R.id.reflesh_listview)
  PullToRefreshGridView pullView;
  
  
  private FilterPopV filterPopView;
  
  /**
   * Page last confirmed by the server, starting at 1. Only updateData and a tag 2 result change
   * it.
   */
  private int pageKey=1;
	
	/**
	 * Page count from the last tag 2 result; it is 0 until then.
	 */
	private int totalPage = 0;
  
  /**
   * Set by initUi from the pull view, so it stays null until the first non-empty page. The empty
   * and error helpers check it for null.
   */
  GridView mGridView;

  private ChanlFilterInfo mChanConfigInfo;
  
  private boolean isReFresh= false;
  
  private boolean isWonderful = false;
  
  ChanlGridVAdp mAdapter;
  
  /**
   * Holds every loaded page in order and is shared with the adapter. It outlives the view and is
   * cleared in onDestroyView.
   */
  private ArrayList<MvBsInfo> mData = new ArrayList<MvBsInfo>();
  
  private ArrayList<MRtnData> itemList;
  
  /**
   * Built with this fragment as the listener, so every channel request made here answers through
   * updateUi, onDataException or onFailed.
   */
  private ChannelData mChannelD =new ChannelData(this);
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
  	UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
    super.onCreate(savedInstanceState);
  }

  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(R.layout.channel_item_fg, inflater, container, savedInstanceState);
  }
  
  @Override
  protected void initFg() {
  	
  	  mErrorView.setRefreshBtnOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
          loadData();
        }
      });
    
  	updateData();
  }
  
  private void initUi(){
  	pullView.setMode(PullToRefreshBase.Mode.BOTH);
  	
  	mGridView = pullView.getRefreshableView();
  	
  	// Each call replaces the adapter and registers the refresh listener again; fillUi runs this on
  	// every non-empty page.
  	mAdapter = new ChanlGridVAdp(activity, mData);
  	mGridView.setAdapter(mAdapter);
  	
      pullView.setOnRefreshListener(onRefreshLis);
  }

  @Override
  protected void loadData() {
  }
 
  public void updateData(){
  	
  	pageKey = 1;
  	
      if(mErrorView !=null){
        mErrorView.changeEmptyViewToLoading();
      }
      mChannelD.initChannelData(ChanleFg.pubdateKey, ChanleFg.typeKey, pageKey);
  }
  
  
  
  private void getWonderfulData(){
  	MyRcmdData mrd = new MyRcmdData(this);
    mrd.initMRecmdData();
  }
  
  private void loadMore(){
  	// The next page is requested without advancing pageKey. updateUi sets pageKey to the cur_page
  	// the server returns.
  	mChannelD.initChannelData(ChanleFg.pubdateKey, ChanleFg.typeKey, pageKey + 1);
  }
  
  private void fillUi(){
  	initUi();
  	if(mAdapter !=null){
  		mAdapter.updateAdapter(mData);
  	}
  	
  	hideEmpty();
  }
  
	@Override
	public void updateUi(Object pInfo) {
		// A null result and any BsAppInfo tag other than 1 or 2 are ignored.
		if(pInfo !=null){
			if(isWonderful==true && pInfo instanceof MyRcomdReturn){
				MyRcomdReturn mReturn =(MyRcomdReturn) pInfo;
				if(mReturn.data.size()>0){
					itemList = mReturn.data;
					pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					mAdapter = new ChanlGridVAdp(activity, itemList);
					mGridView.setAdapter(mAdapter);
				}
				
				if(mErrorView !=null){
					mErrorView.setVisibility(View.GONE);
					mGridView.setVisibility(View.VISIBLE);
				}
			}else if(pInfo instanceof BsAppInfo){
				BsAppInfo bsInfo =(BsAppInfo) pInfo;
				switch(bsInfo.tag){
				case 1:
					mChanConfigInfo = (ChanlFilterInfo) pInfo;
					break;
					
				case 2:
					MvLisItemInfo mInfo =(MvLisItemInfo) pInfo;
					if(mInfo.data.size()>0){
						isReFresh=false;
						pageKey = mInfo.cur_page;
						totalPage = mInfo.total_page;
						// A cur_page of 1 marks a fresh first page, from a pull-down, updateData
						// or a filter, so the old items are dropped before appending. Any other
						// page extends the list.
						if(mData !=null && pageKey ==1){
							mData.clear();
						}
						
						mData.addAll(mInfo.data);
						fillUi();
						// For example, with 5 pages, page 3 allows both pulls and page 5 ends in
						// PULL_FROM_START. A total of 0 also ends there.
						if(totalPage !=0 && pageKey <totalPage){
							pullView.setMode(PullToRefreshBase.Mode.BOTH);
						}else{
							pullView.setMode(PullToRefreshBase.Mode.DISABLED);
							pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}
					
					// Runs even for an empty page so the pull indicator always stops. An empty
					// page leaves the data, the page numbers and the mode as they were.
					pullView.onRefreshComplete();
					break;
				}
			}
		}
	}
	
	@Override
  public void onDataException(String dataException) {
    showNotNetEmpty(R.string.data_exception_str);
    MobclickAgent.reportError(activity, dataException);
  }

  @Override
  public void onFailed(Throwable t, int errorNo, String strMsg) {
    showNotNetEmpty(R.string.no_net_str);
    MobclickAgent.reportError(activity, strMsg);
  }
	
	@Override
	public void onLoading(long count, long current) {
		
	}
	
  
  private void showNotDataEmpty() {
    if (mGridView != null && mGridView.getVisibility() != View.GONE) {
    	mGridView.setVisibility(View.GONE);
    }
    if (mErrorView.getVisibility() != View.VISIBLE) {
      mErrorView.setVisibility(View.VISIBLE);
      mErrorView.changeEmptyViewToLoaded();
    }
  }
  
  private void showNotNetEmpty(int pMsgId) {
  	// Before the first page there is no grid to hide. onRefreshComplete also stops a pull that
  	// failed.
  	if(mGridView !=null){
  		mGridView.setVisibility(View.GONE);
  	}
    mErrorView.setVisibility(View.VISIBLE);
    mErrorView.changeEmptyViewToNoNet(pMsgId);
    pullView.onRefreshComplete();
  }
  
  private void hideEmpty() {
    if(mGridView !=null && mGridView.getVisibility()!=View.VISIBLE){
    	mGridView.setVisibility(View.VISIBLE);
    }
    if (mErrorView.getVisibility() != View.GONE) {
      mErrorView.setVisibility(View.GONE);
    }
  }
  
  PullToRefreshBase.OnRefreshListener2<GridView>  onRefreshLis = new PullToRefreshBase.OnRefreshListener2<GridView>() {
		
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			if(!isReFresh && !isWonderful){
				// Asks for page 1 directly; the result's cur_page of 1 then clears mData.
				mChannelD.initChannelData(ChanleFg.pubdateKey,ChanleFg.typeKey, 1);
			}
			
			if(isWonderful){
        	  pullView.onRefreshComplete();
          }
			
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
			if (!isReFresh && !isWonderful) {
				loadMore();
			}	
			if(isWonderful){
      	  pullView.onRefreshComplete();
        }
		}
	};


	@Override
	public void itemClick(String typeKey, String pubdateKey) {

		// Clears the list and reloads page 1 with the keys held in ChanleFg; the typeKey and
		// pubdateKey arguments are not read.
		mData.clear();
		mChannelD.loadFilterData(ChanleFg.pubdateKey, ChanleFg.typeKey, 1);
	}

  @Override
  public void onDetach() {
    super.onDetach();
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // mData lives on across a recreated view, so it is emptied here.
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

  
  @Override
	public void onDestroy() {
		super.onDestroy();
		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
	}
  

	@Override
	public void onItemClick(String pubdateKey, String typeKey) {
		// Hides the grid and shows the error view in its loading state while the filtered page 1
		// loads with the given keys.
		if(mErrorView !=null){
			showNotDataEmpty();
			mErrorView.changeEmptyViewToLoading();
		}

		mChannelD.loadFilterData(pubdateKey, typeKey, 1);
	}

	public void changeChanle() {
		// Swaps the background of the title bar's right button for the channel navigation
		// drawable.
		TitleManager.getInstance().titleRightTow.setBackgroundResource(R.drawable.title_navigation_channel);
	}
}

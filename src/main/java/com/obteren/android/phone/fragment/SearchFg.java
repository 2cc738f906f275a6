/*
 * Runs a search screen that switches between history plus hot searches, a result list, and a
 * detail panel with an episode grid. Each text change in mEdtMsg sends a list query, and clearing
 * the text reloads history and hot data instead. Every request goes through mDetData, whose
 * replies arrive in updateUi keyed by the tag values declared here, or in onFailed and
 * onDataException. A click on a result or hot item takes its entry from mArrData and requests
 * detail and click statistics; the detail reply then fills the panel and the grid.
 */
package com.obteren.android.phone.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.HolderViewAdapter;
import com.obteren.android.phone.adapter.SearchHstLstVAdp;
import com.obteren.android.phone.data.SearchData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.InfoMovieBasePager;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.observer.OnClickLis;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.utils.UtilStatistics;
import com.obteren.android.phone.view.ButtonDialog;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.MyToast;
import com.obteren.android.phone.view.SearchResultHView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Serves as click listener for its own views, item listener for both the result list and the hot
 * list, UI callback for SearchData, and receiver of OnClickLis calls through UiOnClick.
 */
public class SearchFg extends BsFragment implements OnClickListener, OnItemClickListener, UILis, OnClickLis{
	/**
	 * Page name used by the analytics page start and end calls, which are paired across onResume
	 * and onPause.
	 */
	private static final String mPage = "ChanlSearchFg"; 
	@InjectView(R.id.search_title_back)
	TextView mTxtBack;
	@InjectView(R.id.search_title_edt)
	EditText mEdtMsg;
	@InjectView(R.id.search_result_lst)
	ListView mLstResult;//搜索结果的ListView
	@InjectView(R.id.search_empty_txt)
	TextView mTxtEmpty;//搜索结果为空显示提示
	@InjectView(R.id.channel_search_result)
	LinearLayout mSechRstLL;//搜索结果界面
	@InjectView(R.id.channel_search_his)
	LinearLayout mSechHitLL;//搜索历史
	@InjectView(R.id.channel_search_his_lstv)
	ListView mSechHitLst;//搜索历史ListView
	@InjectView(R.id.channel_search_his_empty)
	TextView mSechHitLst_empty;//搜索历史无数据时提示
	@InjectView(R.id.channel_search_his_clear)
	RelativeLayout mSechHitLst_clear;
	@InjectView(R.id.channel_search_hot)
	LinearLayout mSechHotLL;//搜索热搜
	@InjectView(R.id.channel_search_hot_lst)
	ListView mSechHotLst;//搜索热搜ListVIew
	@InjectView(R.id.channel_search_hos_empty)
	TextView mSechHotLst_empty;//搜索热搜无数据时提示
	
	@InjectView(R.id.search_his_hot_ll)
	LinearLayout mSechHit_Hot;
	@InjectView(R.id.search_ll_isAll)
	LinearLayout searchLLIsAll;
	@InjectView(R.id.search_tv_isAll)
	TextView searchIsAll;
	@InjectView(R.id.my_collect_emptyview)
	ErrorV mErrorView;
	private HolderViewAdapter mAdp;//搜索结果适配器
	private HolderViewAdapter mHotAdp;//搜索热搜适配器
	/**
	 * Built with this fragment as listener, so its results come back through updateUi and the
	 * failure callbacks; onItemClick replaces it with a fresh instance.
	 */
	private SearchData mDetData = new SearchData(this);
	/**
	 * Shared by search results and hot data, because hot replies also store into it; onItemClick
	 * indexes whichever list was stored last.
	 */
	private ArrayList<MvBsInfo> mArrData;//搜索结果
	private MvBsInfo mMvBsInfo;
	private ArrayList<MvBsInfo> mArrDataHit;//搜索历史
	/**
	 * Tag values compared in updateUi against the tag of an incoming InfoMovieBasePager or
	 * DetMvInfo.
	 */
	public static final int LISTDATATYPE = 1;//搜索结果
	public static int DETAILDATATYPE = 2;//详细数据
	public static final int SECHHSTDATATYPE = 3;//搜索历史
	public static final int SECHHOTDATATYPE = 4;//搜索热搜
	public static final int SECHSETDATATTPE = 5;//搜索 统计点击
	public static final int SECHHSTDELALLDATATYPE = 6;//搜索历史清空
	/**
	 * Request keys placed in ComDataType.pReqQueType to mark which request a ComDataType
	 * describes.
	 */
	public static String SECHHSTDELALLDATA = "sechHstDelAllData";
	public static String SECHHSTDATA = "sechHstData";//搜索历史总数据
	public static String SECHHOTDATA = "sechHotData";//搜索热搜总数据
	public static String LISTDATA = "searchListData";//搜索结果
	public static String SECHSETDATA = "rechSetData";//搜索统计点击
	public static String DETAILDATA =  "detailD";
	@InjectView(R.id.item_search_ll)
	LinearLayout searchLl;
	@InjectView(R.id.item_search_iv)
	SmartImageView searchIv;
	@InjectView(R.id.item_search_title)
	TextView searchTitle;
	@InjectView(R.id.item_search_year)
	TextView searchInfo;
	@InjectView(R.id.item_search_director)
	TextView searchDirector;
	@InjectView(R.id.item_search_actor)
	TextView searchActor;
	@InjectView(R.id.item_search_grd)
	GridView searchGrd;
	
	private DetMvInfo mDetMvInfo;
	SearchHstLstVAdp hstAdp;
	private ButtonDialog mBtnDlog;
	private Dialog mDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registers the activity in the utility stack; onDestroy removes it again.
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
		return super.onCreateView(R.layout.channel_search_fg, inflater,container, savedInstanceState);
	}
	
	@Override
	public void onResume() {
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
	
	@Override
	public void initFg() {
		// Hides the shared title bar's main container while this screen shows its own back view
		// and input field.
		TitleManager.getInstance().init(activity);
		TitleManager.getInstance().mainContainer.setVisibility(View.GONE);
		mTxtBack.setOnClickListener(this);
		searchIsAll.setOnClickListener(this);
		mEdtMsg.addTextChangedListener(seachEdt);
		mAdp = new HolderViewAdapter(activity);//搜索结果适配器
		mHotAdp = new HolderViewAdapter(activity);//搜索热搜适配器
		mLstResult.setAdapter(mAdp);
		mSechHotLst.setAdapter(mHotAdp);
		// Both lists share onItemClick, which reads the tapped item from mArrData whichever list
		// fired.
		mLstResult.setOnItemClickListener(this);
		mSechHotLst.setOnItemClickListener(this);
		mSechHitLst_clear.setOnClickListener(this);
		// Retry from the error view restarts the history and hot load, not the last query.
		mErrorView.setRefreshBtnOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				loadData();
			}});
	}

	public void loadSechHisData() {//搜索历史
		ComDataType mDtTypeHis = new ComDataType();
		mDtTypeHis.pReqQueType = SECHHSTDATA;
		mDtTypeHis.updataUi = true;
		mDetData.initSearchHstData(mDtTypeHis);
	}
	
	public void loadSechHotData() {//搜索热搜
		ComDataType mDtTypeHot = new ComDataType();
		mDtTypeHot.pReqQueType = SECHHOTDATA;
		mDtTypeHot.updataUi = true;
		mDetData.initSearchHotData(mDtTypeHot);
	}


	@Override
	public void loadData() {
		//加载搜索历史和热搜数据
		mSechHitLL.setVisibility(View.GONE);
		mSechHotLL.setVisibility(View.GONE);
		if(mErrorView != null) {
			mErrorView.setVisibility(View.VISIBLE);
			mErrorView.changeEmptyViewToLoading();
		}
		// Resets the shared state so that both replies count toward the two needed to show the
		// panels, and so they are not dropped because an earlier query set mLstRequested.
		mArrData = new ArrayList<MvBsInfo>();
		mLstRequested = false;
		loadHisHotTag = 0;
		loadSechHisData();
		loadSechHotData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_title_back:
			UtilsManager.getInstance().phoneUtils.hideSoft(mEdtMsg);
			activity.finish();
			break;
		case R.id.channel_search_his_clear://清空历史搜索
			if(mBtnDlog == null) {
				mBtnDlog = new ButtonDialog(activity);
			}
			// Clear-all asks for confirmation first; the "all" argument covers every history
			// entry, and the reply arrives as SECHHSTDELALLDATATYPE.
			mDialog = mBtnDlog.showDialogTwoBtn("确认删除", new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mDialog.dismiss();
					ComDataType mDtTypeDelHstAll = new ComDataType();
					mDtTypeDelHstAll.pReqQueType = SECHHSTDELALLDATA;
					mDtTypeDelHstAll.updataUi = true;
					mDetData.initSearchClearData(mDtTypeDelHstAll,"all");
				}
			}, false);
			mDialog.show();
			break;
		case R.id.search_tv_isAll:
			// Marks the grid as complete and opens episode 1 directly; the grid itself is not
			// refreshed here.
			isAll = true;
			if (mMvBsInfo != null) {
				mMvBsInfo.currentIndex = 1;
				mMvBsInfo.startFragment(activity);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each change resets isAll, so the next detail grid starts truncated again.
	 */
	TextWatcher seachEdt = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(mErrorView != null) {
				showListNotDataEmpty();
				mSechHitLL.setVisibility(View.GONE);
				mSechHotLL.setVisibility(View.GONE);
				mErrorView.changeEmptyViewToLoading();
			}
			isAll = false;
			String tQuery = s.toString();
			// A non-empty query sets mLstRequested through loadSechLstData, and from then on
			// history and hot replies are ignored.
			if(!TextUtils.isEmpty(tQuery)) {
				loadSechLstData(tQuery);//搜索结果列表
			}
			// Clearing the field returns to the history and hot view; loadData clears
			// mLstRequested so those replies are shown again.
			if(TextUtils.isEmpty(tQuery)) {
				searchLl.setVisibility(View.GONE);
				mErrorView.setVisibility(View.GONE);
				loadData();//加载搜索历史和热搜
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mErrorView != null) {
			showNotDataEmpty();
			mErrorView.changeEmptyViewToLoading();
		}
		// position is taken as an index into mArrData whichever list fired, so both lists are
		// expected to show mArrData's current contents.
		mMvBsInfo = mArrData.get(position);
		if(mMvBsInfo != null) {
			mLstResult.setVisibility(View.GONE);
			searchLl.setVisibility(View.VISIBLE);
			mTxtEmpty.setVisibility(View.GONE);
			mDetData = new SearchData(this);
			ComDataType pDtType = new ComDataType();
			pDtType.pReqQueType = DETAILDATA;
			// The detail reply comes back as a DetMvInfo, and updateUi shows it only when its tag
			// equals DETAILDATATYPE.
			mDetData.initDetailData(pDtType, mMvBsInfo.mid);
			ComDataType pDtTypeSechSet = new ComDataType();
			pDtTypeSechSet.pReqQueType = SECHSETDATA;
			pDtTypeSechSet.updataUi = true;
			// Records the click; the reply is tagged SECHSETDATATTPE and is only logged.
			mDetData.initSearchSetData(pDtTypeSechSet,Long.toString(mMvBsInfo.mid));//统计点击量
		}
		mSechHit_Hot.setVisibility(View.GONE);	
	}
	
	private boolean isAll = false;//剧集是否为全集 弹出的isAll按钮 默认为假 点击后为真
	private boolean mLstRequested = false;//已请求搜索结果，忽略之后到达的历史和热搜数据
	private void loadSechLstData(String pQuery) {
		mLstRequested = true;
		ComDataType mDtType = new ComDataType();
		mDtType.pReqQueType = LISTDATA;
		mDetData.initSearchListData(mDtType, pQuery);
	}
	
	public void fillGrd() {
		// With vcounts 0 nothing here runs, so the grid keeps its earlier adapter and hideEmpty is
		// not called from here.
		if (mMvBsInfo != null && mMvBsInfo.vcounts > 0) {
			// The adapter is built once and reads mMvBsInfo live, so notifyDataSetChanged is
			// enough to show a new item's episodes.
			if (adapter == null) {
				adapter = new MyAdapter();
				searchGrd.setAdapter(adapter);
			}
			searchGrd.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Grid positions start at 0 and episodes at 1: tapping the third cell
					// (position 2) starts episode 3.
					mCurrentIndex = position + 1;
					adapter.notifyDataSetChanged();
					UtilStatistics.umengTimeCord("点击时间");
					UtilStatistics.Log("第一步");
					if (mMvBsInfo != null) {
						mMvBsInfo.currentIndex = mCurrentIndex;
						mMvBsInfo.startFragment(activity);
					}
				}
			});
			adapter.notifyDataSetChanged();
			hideEmpty();
		}
	}
	
	private int mCurrentIndex = 1;
	private MyAdapter adapter;

	/**
	 * Episode grid adapter: each cell shows its 1-based number and reads the count and isAll from
	 * the fragment, with no item objects behind it.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Before "show all" is pressed the grid has at most 10 cells.
			return isAll ? mMvBsInfo.vcounts : Math.min(10, mMvBsInfo.vcounts);
		}

		@Override
		public Object getItem(int index) {
			return null;
		}

		@Override
		public long getItemId(int index) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(activity,
						R.layout.detail_episode_item, null);
			}

			TextView tv = (TextView) convertView
					.findViewById(R.id.detail_episode_item_txt);
			tv.setText(position + 1 + "");

			// Every bound cell sets the show-all row, which is visible while the grid is truncated
			// and hidden once isAll is true.
			if (isAll) {
				searchLLIsAll.setVisibility(View.GONE);
			} else {
				searchLLIsAll.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	private int loadHisHotTag = 0;
	/**
	 * Dispatches every SearchData reply: DetMvInfo fills the detail panel, and InfoMovieBasePager
	 * is routed by tag. History and hot replies each increment loadHisHotTag; once both have
	 * arrived (count 2) the two panels are shown together and the counter is reset.
	 */
	@Override
	public void updateUi(Object pInfo) {
		if(pInfo!=null) {
			if(pInfo instanceof DetMvInfo) {
				DetMvInfo mInfo = (DetMvInfo) pInfo;
				if(mInfo.tag == DETAILDATATYPE) {//详细数据
					mDetMvInfo = (DetMvInfo) pInfo;
					updateImg();
					searchIv.setImage(new WebImage(mDetMvInfo.imgurl, false, false));
					searchTitle.setText(mDetMvInfo.title);
					String info = mDetMvInfo.info;
					// info is expected to contain "导" and then "年". If a marker is missing or out of
					// order, the whole info is shown as the actor line. The character just before each
					// marker is dropped. With
					// "导" at 10 and "年" at 20: actor = [0,9), director = [10,19), year = [20,end).
					String actor = info;
					String director = "";
					String year = "";
					int dirIdx = info.indexOf("导");
					int yearIdx = info.indexOf("年");
					if (dirIdx > 0 && yearIdx > dirIdx) {
						actor = info.substring(0, dirIdx - 1);
						director = info.substring(dirIdx, yearIdx - 1);
						year = info.substring(yearIdx, info.length());
					}
					searchInfo.setText(year);
					searchDirector.setText(director);
					searchActor.setText(actor);
					hideEmpty();
					// fillGrd reads mMvBsInfo, which the item click set, not data from this reply.
					fillGrd();
				}
			} else if (pInfo instanceof InfoMovieBasePager) {
				InfoMovieBasePager mInfo = (InfoMovieBasePager) pInfo;
				switch (mInfo.tag) {
				case LISTDATATYPE://搜索结果
					// Replaces mArrData, so list clicks now index the search results.
					mArrData = ((InfoMovieBasePager) pInfo).data;
					fillView(mArrData);
					break;
				case SECHHSTDATATYPE://搜索历史
					// A query has been sent, so a late history reply must not cover the result
					// panel.
					if(mLstRequested) {
						break;
					}
					loadHisHotTag++;
					mArrDataHit = mInfo.data;
					fillSerchHstV(mArrDataHit);
					break;
				case SECHHOTDATATYPE://搜索热搜
					if(mLstRequested) {
						break;
					}
					loadHisHotTag++;
					// Hot data is also stored in mArrData, which is what clicks on the hot list
					// index.
					mArrData = mInfo.data;
					fillSerchHotV(mArrData);
					break;
				case SECHSETDATATTPE:
					if(mInfo.success) {
						LgUitls.i("searchSet", "搜索统计成功");
					} else {
						if(mInfo.failed) {
							LgUitls.i("test", "搜索统计失败");
						}
					}
					break;
				case SECHHSTDELALLDATATYPE:
					if(mInfo.success) {
						// After a successful deletion only the history is reloaded, and its reply
						// takes the same counter path.
						loadSechHisData();
						MyToast.makeText(activity, "删除成功", Toast.LENGTH_LONG);
					} else {
						if(mInfo.failed) {
							MyToast.makeText(activity, "删除失败", Toast.LENGTH_LONG);
						}
					}
					break;
				}
				// An empty list gets its own empty-hint below.
				if(loadHisHotTag >=2) {
					showSechHotHis();
					loadHisHotTag = 0;
					if(mArrDataHit == null || mArrDataHit.size() < 1) {
						showSechNoHstData();
					}
					if(mArrData == null || mArrData.size() < 1) {
						showSechNoHotData();
					}
				}
			}
		}
	}
	
	/**
	 * Creates the history adapter lazily and sets it on each fill; a null or empty list shows the
	 * empty-history hint instead.
	 */
	private void fillSerchHstV(ArrayList<MvBsInfo> pData) {
		if(pData!=null && pData.size()> 0) {
			if(hstAdp == null) {
				hstAdp = new SearchHstLstVAdp(activity, this);
			}
			hstAdp.updateAdapter(pData);
			mSechHitLst.setAdapter(hstAdp);
			mSechHitLst.setVisibility(View.VISIBLE);
		} else {
			showSechNoHstData();
		}
	}
	
	/**
	 * The hot adapter was already set on its list in initFg, so refreshing its data is enough;
	 * null or empty data shows the hot empty hint.
	 */
	private void fillSerchHotV(ArrayList<MvBsInfo> pData) {//填充搜索热搜的listview
		if (pData != null && pData.size() > 0) {
			mHotAdp.setHolderViews(SearchResultHView.class);
			mHotAdp.setData(pData);
			mHotAdp.notifyDataSetChanged();
		}else {
			showSechNoHotData();
		}
	}
	
	/**
	 * Non-empty results switch to the result panel and hide the others; null or empty data shows
	 * the no-result text inside the result panel.
	 */
	private void fillView(ArrayList<MvBsInfo> pArrData) {//填充搜索结果列表
		if (pArrData != null && pArrData.size() > 0) {
			mAdp.setHolderViews(SearchResultHView.class);
			mAdp.updateData(pArrData);
			mSechHitLL.setVisibility(View.GONE);
			mSechHotLL.setVisibility(View.GONE);
			mErrorView.setVisibility(View.GONE);
			mSechRstLL.setVisibility(View.VISIBLE);
			mLstResult.setVisibility(View.VISIBLE);
			mTxtEmpty.setVisibility(View.GONE);
			searchLl.setVisibility(View.GONE);
		}else{
			showNoResult();
		}
	}

	public void updateImg() {
		// Width is the screen width divided by 2.5, and height keeps a 3:4 ratio: on a 1080-pixel
		// screen width is 432 and height 576.
		int width = (int) (Globals.widthPixels / 2.5);
		int height = (int) (width / 0.75);
		LayoutParams layoutParams = searchIv.getLayoutParams();
		layoutParams.width = (int) width;
		layoutParams.height = (int) height;
		searchIv.setLayoutParams(layoutParams);
	}
	
	@Override
	public void onDataException(String dataException) {
		// Both failure callbacks replace all panels with the error view in its no-network state
		// and report the message to analytics.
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

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
	/**
	 * Shows history and hot with their lists and hides both empty hints; updateUi turns a hint
	 * back on afterwards if its list is empty.
	 */
	private void showSechHotHis() {
		mSechHit_Hot.setVisibility(View.VISIBLE);
		mSechHitLst_clear.setVisibility(View.VISIBLE);
		mSechRstLL.setVisibility(View.GONE);
		mSechHitLL.setVisibility(View.VISIBLE);
		mSechHitLst_empty.setVisibility(View.GONE);
		mErrorView.setVisibility(View.GONE);
		mSechHotLL.setVisibility(View.VISIBLE);
		mSechHotLst_empty.setVisibility(View.GONE);
	}
	
	private void showSechNoHstData() {
		mSechHitLst.setVisibility(View.GONE);
		mSechHitLst_clear.setVisibility(View.GONE);
		mSechHitLL.setVisibility(View.VISIBLE);
		mSechHitLst_empty.setVisibility(View.VISIBLE);
	}
	
	private void showSechNoHotData() {
		mSechHotLst.setVisibility(View.GONE);
		mSechHotLL.setVisibility(View.VISIBLE);
		mSechHotLst_empty.setVisibility(View.VISIBLE);
	}
	
	private void showNotDataEmpty() {
		searchLl.setVisibility(View.GONE);
		mErrorView.setVisibility(View.VISIBLE);
		mErrorView.changeEmptyViewToLoaded();
	}
	
	private void showListNotDataEmpty() {
		// Switches the error view to its loaded state only when it is not already visible, so a
		// visible error view keeps its current state.
		if(mLstResult.getVisibility() != View.GONE){
			mLstResult.setVisibility(View.GONE);
		}
		if(mErrorView.getVisibility() != View.VISIBLE) {
			mErrorView.setVisibility(View.VISIBLE);
			mErrorView.changeEmptyViewToLoaded();
		}
	}
	
	private void showNotNetEmpty(int pMsg) {
		searchLl.setVisibility(View.GONE);
		mSechHitLL.setVisibility(View.GONE);
		mSechHotLL.setVisibility(View.GONE);
		mErrorView.setVisibility(View.VISIBLE);
		mErrorView.changeEmptyViewToNoNet(pMsg);
	}
	
	private void showNoResult() {
		mSechHitLL.setVisibility(View.GONE);
		mSechHotLL.setVisibility(View.GONE);
		mErrorView.setVisibility(View.GONE);
		mSechRstLL.setVisibility(View.VISIBLE);
		mLstResult.setVisibility(View.GONE);
		mTxtEmpty.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Leaves the detail panel showing and removes the history, hot and error views; onItemClick
	 * has already hidden the result list.
	 */
	private void hideEmpty() {
		mSechHitLL.setVisibility(View.GONE);
		mSechHotLL.setVisibility(View.GONE);
		if(searchLl.getVisibility() != View.VISIBLE) {
			searchLl.setVisibility(View.VISIBLE);
		}
		if(mErrorView.getVisibility() != View.GONE){
			mErrorView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
		// Releases the bitmap held by the detail image once the fragment is destroyed.
		RecycleLayoutTool recyc = new RecycleLayoutTool(true);
		recyc.recycleImageViewBitMap(searchIv);
	}

	@Override
	public void UiOnClick(Object pObj, int pType) {
				mMvBsInfo = (MvBsInfo) pObj;
				switch (pType) {
				case 1:
					ComDataType pDtType = new ComDataType();
					pDtType.pReqQueType = DETAILDATA;
					mDetData.initDetailData(pDtType, mMvBsInfo.mid);
					break;
				case 2:
					if(mBtnDlog == null) {
						mBtnDlog = new ButtonDialog(activity);
					}
					mDialog = mBtnDlog.showDialogTwoBtn("确认删除", new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mDialog.dismiss();
							ComDataType mDtTypeDelHstAll = new ComDataType();
							mDtTypeDelHstAll.pReqQueType = SECHHSTDELALLDATA;
							mDtTypeDelHstAll.updataUi = true;
							mDetData.initSearchClearData(mDtTypeDelHstAll,mMvBsInfo.mid);
						}
					}, false);
					mDialog.show();
					break;	
				}
	}

	@Override
	public void UiOnClick(Object pObj, int pType, int pId) {
		
	}
}

/*
 * Channel home screen: a paged grid of items plus two drop-down popups, a library list and a
 * type/date filter. ChannelUrlUtils makes three requests (filter options, one page of filtered
 * items, the library list) and answers through the callbacks implemented here, which store results
 * in fields that the popups and grid read. The grid appends each page, and pulling from the end
 * asks for the next page until the server's page count is reached. Picking a filter clears the
 * grid and restarts at page 1, and picking a library entry opens ZoneActivity with its name and
 * key.
 */
package com.obteren.android.phone.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.DetailFragment;
import com.obteren.android.phone.channel.adapter.ChannelGridAdapter;
import com.obteren.android.phone.channel.entity.ChannelPlayInfo;
import com.obteren.android.phone.channel.entity.FilterItem;
import com.obteren.android.phone.channel.entity.LibraryInfo;
import com.obteren.android.phone.channel.utils.ChannelUrlUtils;
import com.obteren.android.phone.channel.view.FilterPopView;
import com.obteren.android.phone.channel.view.LibraryPopView;
import com.obteren.android.phone.news.mine.fragment.NewBaseFragment;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.util.UtilManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道首页Fragment
 */
public class NewChannelFragment extends NewBaseFragment implements AdapterView.OnItemClickListener,
		ChannelUrlUtils.FilterConfidentCallBack, ChannelUrlUtils.FilterCallBack, FilterPopView.FilterItemClickListener,
		ChannelUrlUtils.PlayLibraryCallBack, LibraryPopView.LibraryItemClickListener {

	/**
	 * Backing list shared with gridAdapter; pages are appended to it, and it is only cleared when
	 * a filter is picked.
	 */
	private List<ChannelPlayInfo> playInfos = new ArrayList<ChannelPlayInfo>();

	private GridView gridView;

	private ChannelUrlUtils channelUrlUtils;
	private List<FilterItem> typeList;
	private List<FilterItem> pubdateList;

	private List<LibraryInfo> libraryList;

	/**
	 * Library keys that ZoneActivity maps to its three zone fragments.
	 */
	public static final int ZONE_WONDERFUL = 1;
	public static final int ZONE_VIP = 2;
	public static final int ZONE_TV = 3;

	/**
	 * Current filter keys, reused by pull refreshes; all is the unfiltered default that initConfig
	 * also uses.
	 */
	private String typeKey = "all";
	private String pubdateKey = "all";

	private PullToRefreshGridView pullView;
	/**
	 * Both are overwritten by each successful page response; a totalPage of 0 means the server
	 * gave no page count.
	 */
	private int totalPage = 0;
	private int currentPage = 1;

	private Button libraryBtn;
	private Button filterBtn;
	private LibraryPopView libraryPopView;

	private FilterPopView filterPopView;

	private ProgressBar progressBar;
	private TextView failedTips;

	private ChannelGridAdapter gridAdapter;

	/**
	 * Starts as libraryBtn; onClick moves the selected state to whichever button was pressed.
	 */
	private Button selectedTab;//当前被选中的按钮

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The three callbacks set here receive the results of every request this fragment makes
		// through channelUrlUtils.
		channelUrlUtils = new ChannelUrlUtils(getActivity());
		channelUrlUtils.setFilterConfidentCallBack(this);
		channelUrlUtils.setFilterCallBack(this); // 设置频道过滤后的数据回调
		channelUrlUtils.setPlayLibraryCallBack(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("NewChannelFragment--oncreateView");
		return createView(inflater, container, savedInstanceState, R.layout.new_channel_fragment);
	}

	@Override
	protected void initConfig() {
		// Fires all three requests with the stored uid; the popups cannot open until their data
		// arrives.
		channelUrlUtils.getFilterConfident(UtilManager.getInstance().mUtilSharedP.getUid());
		getFilterData("all", "all", 1); // 获取第一页数据，默认排序和日期
		channelUrlUtils.getPlayLibrary(UtilManager.getInstance().mUtilSharedP.getUid());
	}

	@Override
	protected void findViewById() {
		libraryBtn = (Button) rootView.findViewById(R.id.channelLibraryBtn);
		filterBtn = (Button) rootView.findViewById(R.id.channelFilterBtn);
		libraryBtn.setSelected(true);
		selectedTab = libraryBtn;

		progressBar = (ProgressBar) rootView.findViewById(R.id.channelProgressBar);
		failedTips = (TextView) rootView.findViewById(R.id.channelFailedTips);

		pullView = (PullToRefreshGridView) rootView.findViewById(R.id.channelPullView);
		// Only pulling from the end is allowed, for loading further pages; onSuccessFilterData
		// switches this mode after each page.
		pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView = pullView.getRefreshableView();
		gridAdapter = new ChannelGridAdapter(getActivity(), playInfos);
		gridView.setAdapter(gridAdapter);
	}

	@Override
	protected void setListener() {
		libraryBtn.setOnClickListener(this);
		filterBtn.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				getFilterData(pubdateKey, typeKey, 1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				upToRefresh();
			}

		});
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * 上拉刷新获取数据，加载下一页
	 */
	private void upToRefresh() {
		// Requests the next page; onSuccessFilterData then sets currentPage to the server's page.
		getFilterData(pubdateKey, typeKey, currentPage + 1);
	}

	/**
	 * 频道内容，过滤项获取数据
	 * 
	 * @param pubdate   上传时间
	 * @param type      排序类型
	 * @param cPage     当前页码
	 */
	public void getFilterData(String pubdate, String type, int cPage) {
		channelUrlUtils.getFilterData(pubdate, type, cPage, UtilManager.getInstance().mUtilSharedP.getUid());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes playInfos directly, the same list the adapter shows.
		ChannelPlayInfo channelPlayInfo = playInfos.get(position);

		Bundle bundle = new Bundle();
		// DetailFragment receives the item's mid under the key id.
		bundle.putLong("id", channelPlayInfo.getMid());
		SharedFragmentActivity.startFragmentActivity(getActivity(), DetailFragment.class, bundle);
	}

	@Override
	public void onClick(View v) {
		// Selection moves before the popup opens, even when the popup then has no data to show.
		selectedTab.setSelected(false);
		v.setSelected(true);
		selectedTab = (Button) v;
		switch (v.getId()) {
		case R.id.channelLibraryBtn:// 影视库
			showLibraryPop(v);
			break;
		case R.id.channelFilterBtn:// 筛选
			showFilterPop(v);
			break;
		default:
			break;
		}
	}

	/** 开启加载条 */
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/** 显示筛选弹出框 */
	private void showFilterPop(View anchor) {
		// No popup appears on this click; once onSuccessFilterConfident fills both lists, the next
		// click shows it.
		if (typeList == null || pubdateList == null) {// 重新发送一次请求
			channelUrlUtils.getFilterConfident(UtilManager.getInstance().mUtilSharedP.getUid());
		} else {
			// The popup is built once and reused, and its items are refreshed from the current
			// lists on every show.
			if (filterPopView == null) {
				filterPopView = new FilterPopView(getActivity());
				filterPopView.setUtils(channelUrlUtils);
				filterPopView.setFilterItemClickListener(this);
			}
			filterPopView.updateFilterData(typeList, pubdateList);
			filterPopView.showAsDropDown(anchor);
		}
	}

	/** 显示影视库弹出框 **/
	private void showLibraryPop(View anchor) {
		// libraryList stays null after an empty or failed reply, so each click repeats the request
		// until a non-empty list arrives.
		if (libraryList == null) {
			channelUrlUtils.getPlayLibrary(UtilManager.getInstance().mUtilSharedP.getUid());
		} else {
			if (libraryPopView == null) {
				libraryPopView = new LibraryPopView(getActivity());
				libraryPopView.setOnLibraryItemClickListener(this);
			}

			libraryPopView.setLibraryInfos(libraryList);
			libraryPopView.showAsDropDown(anchor);
		}
	}

	/** APP频道%内容%过滤项目获取接口获取成功 */
	@Override
	public void onSuccessFilterConfident(List<FilterItem> typeList, List<FilterItem> pubdateList) {
		this.typeList = typeList;
		this.pubdateList = pubdateList;
		// Marks the first entry of each list as selected, so both lists must be non-empty.
		this.typeList.get(0).setSelect(true);
		this.pubdateList.get(0).setSelect(true);
	}
	
	/** 失败 */
	@Override
	public void onFailedFilterConfident(String error) {
	}

	/**
	 * 数据获取成功，刷新界面
	 * @param list
	 */
	@Override
	public void onSuccessFilterData(List<ChannelPlayInfo> list, int currentPage, int totalPage) {
		// Takes the page numbers from the server rather than counting locally, so the next pull
		// asks for the server's current page plus one.
		this.currentPage = currentPage;
		this.totalPage = totalPage;
		progressBar.setVisibility(View.GONE);
		
		if (list != null && list.size() > 0) {
			// Appends, so each page adds to the items already shown.
			playInfos.addAll(list);
		}
		
		if (playInfos == null || playInfos.size() == 0) {// 无数据
			failedTips.setVisibility(View.VISIBLE);
		} else {// 有数据
			failedTips.setVisibility(View.GONE);
		}
		System.out.println("playInfos-size:"+playInfos.size());
		gridAdapter.updateAdapter(playInfos);
		
		// Example: page 2 of 5 keeps PULL_FROM_END and the next pull asks for page 3; page 5 of 5,
		// or any page when totalPage is 0, disables further pulls.
		if (totalPage == 0) {// 没有总页数
			pullView.setMode(PullToRefreshBase.Mode.DISABLED);
			System.out.println("DISABLED");
		} else if (currentPage >= totalPage) {// 当前页数>= 总页数,已经获取所有数据
			pullView.setMode(PullToRefreshBase.Mode.DISABLED);
			System.out.println("DISABLED");
		} else {// 还有下一页
			pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			System.out.println("PULL_FROM_END");
		}
		
		// Ends the pull animation whichever mode was chosen.
		pullView.onRefreshComplete();
	}

	/**
	 * 数据获取失败，结束加载
	 * @param error
	 */
	@Override
	public void onFailedFilterData(String error) {
		// Page numbers are left unchanged, so a later pull asks for the same page again.
		progressBar.setVisibility(View.GONE);
		pullView.onRefreshComplete();
	}
	
	/** 筛选项：上传时间，分类*/
	@Override
	public void itemClick(String typeKey, String pubdateKey) {
		// Resets the page, clears the shown items and shows the progress bar before asking for
		// page 1 with the new keys.
		currentPage = 1;
		this.typeKey = typeKey;
		this.pubdateKey = pubdateKey;
		System.out.println("typeClick:" + typeKey);
		playInfos.clear();
		gridAdapter.updateAdapter(playInfos);
		showProgress();
		getFilterData(pubdateKey, typeKey, currentPage);
	}

	@Override
	public void onSuccessPlayLib(List<LibraryInfo> list) {
		if (list != null && list.size() > 0) {
			// A null or empty list is ignored, keeping libraryList as it was.
			libraryList = list;
		}
	}

	/** 影视库 */
	@Override
	public void onFailedPlayLib(String error) {
	}

	@Override
	public void itemClick(int position) {
		libraryPopView.dismiss();
		// position indexes libraryList, the list last given to the popup in showLibraryPop.
		LibraryInfo libraryInfo = libraryList.get(position);
		String name = libraryInfo.getName();
		int key = libraryInfo.getKey();

		Intent i = new Intent(getActivity(), ZoneActivity.class);
		i.putExtra("name", name);
		// ZoneActivity reads key with a default of 1, the ZONE_WONDERFUL value.
		i.putExtra("key", key);
		startActivity(i);
	}
}

/*
 * Shows a paged grid of VIP play items and opens a detail screen for a tapped item. Pages are
 * requested through ChannelUrlUtils with the stored user id. Results come back through
 * onSuccessZoneVip or onFailedZoneVip, which this fragment registers for in onCreate. The fragment
 * and ZoneVipAdapter hold the same list object, so each new page is appended to vipList and the
 * adapter is then told to redraw. Pulling up at the grid's end requests the page after
 * currentPage, and pulling is switched off once the last page has arrived.
 */
package com.obteren.android.phone.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.DetailFragment;
import com.obteren.android.phone.channel.adapter.ZoneVipAdapter;
import com.obteren.android.phone.channel.entity.ZoneVipPlayInfo;
import com.obteren.android.phone.channel.utils.ChannelUrlUtils;
import com.obteren.android.phone.news.mine.fragment.NewBaseFragment;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.util.UtilManager;

import java.util.ArrayList;
import java.util.List;

public class ZoneVipFragment extends NewBaseFragment implements
		ChannelUrlUtils.ZoneVipCallBack, AdapterView.OnItemClickListener {
	private ChannelUrlUtils channelUrlUtils;

	private PullToRefreshGridView pullView;

	/**
	 * Handed to the adapter by reference in findViewById, so items appended here are the ones the
	 * grid shows and the ones onItemClick indexes.
	 */
	private List<ZoneVipPlayInfo> vipList = new ArrayList<ZoneVipPlayInfo>();

	/**
	 * Last page that returned items, starting at 1. It only moves forward on a non-empty response,
	 * so after a failed or empty load the next pull asks for the same page again.
	 */
	private int currentPage = 1;

	private GridView gridView;

	private ZoneVipAdapter zoneVipAdapter;

	private ProgressBar progressBar;

	private TextView failedTips;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channelUrlUtils = new ChannelUrlUtils(getActivity());
		channelUrlUtils.setZoneVipCallBack(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState,
				R.layout.zone_vip_fragment);
	}

	@Override
	protected void initConfig() {

	}

	@Override
	protected void findViewById() {
		pullView = (PullToRefreshGridView) rootView
				.findViewById(R.id.zoneVipPullView);
		// Only pull-from-end is enabled, which is why the pull-down handler below does nothing.
		pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView = pullView.getRefreshableView();
		zoneVipAdapter = new ZoneVipAdapter(getActivity(), vipList);
		gridView.setAdapter(zoneVipAdapter);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.zoneVipProgressBar);
		failedTips = (TextView) rootView.findViewById(R.id.zoneVipFailedTips);
	}

	@Override
	protected void setListener() {
		pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				upToRefresh();
			}

		});
		gridView.setOnItemClickListener(this);
	}

	private void upToRefresh() {
		// Asks for the page after the last loaded one, e.g. currentPage 1 requests page 2.
		channelUrlUtils.getZoneVip(currentPage + 1, UtilManager.getInstance(
				).mUtilSharedP.getUid());
	}

	@Override
	protected void processLogic() {
		channelUrlUtils.getZoneVip(currentPage, UtilManager.getInstance(
				).mUtilSharedP.getUid());
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onSuccessZoneVip(List<ZoneVipPlayInfo> list, int page,
			int totalPage) {
		progressBar.setVisibility(View.GONE);
		// A null or empty page leaves currentPage and the list unchanged, but the refresh state
		// below is still reset.
		if (list != null && list.size() > 0) {
			currentPage = page;
			vipList.addAll(list);

		}
		// Passes the same list object the adapter already holds, so the call mainly triggers a
		// redraw.
		zoneVipAdapter.updateAdapter(vipList);
		// Example: page 2 of totalPage 3 keeps pull-up on, while page 3 of 3, or a totalPage of 0,
		// disables it so no further page is requested.
		if (totalPage != 0 && currentPage < totalPage) {
			pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			pullView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		// Ends the pull indicator after the load; without this the footer stays in its loading
		// state.
		pullView.onRefreshComplete();
	}

	@Override
	public void onFailedZoneVip(String error) {
		progressBar.setVisibility(View.GONE);
		// The error text is not shown: only the spinner and pull indicator are reset, and
		// currentPage stays where it was.
		pullView.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ZoneVipPlayInfo vipPlayInfo = vipList.get(position);
		Bundle bundle = new Bundle();
		// The item's mid is passed to DetailFragment under the key "id".
		bundle.putLong("id", vipPlayInfo.getMid());
		SharedFragmentActivity.startFragmentActivity(
				getActivity(), DetailFragment.class, bundle);
	}
}

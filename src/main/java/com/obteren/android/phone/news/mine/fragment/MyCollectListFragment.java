/*
 * Lists collected items in collect_lst. setData replaces the list and reruns processLogic, which
 * builds a new adapter with the current data and edit mode; tapping a row turns that CollectPlay
 * into an InfoMovieBase and starts its page.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.adapter.MyCollectListAdapter;
import com.obteren.android.phone.news.mine.entity.CollectPlay;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.share.info.InfoMovieBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名 我的收藏<br>
 * 
 *
 */
public class MyCollectListFragment extends NewBaseFragment{
	@InjectView(R.id.collect_lst)
	ListView lst;
	public MyCollectListAdapter adapter;
	
	private boolean isModeEdit;
	
	/**
	 * Static, so the list is shared by every instance and outlives any one fragment; it starts
	 * empty.
	 */
	private static List<CollectPlay> collects = new ArrayList<CollectPlay>();
	public void setData(List<CollectPlay> data) {
		collects = data;
		processLogic();
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	return createView(inflater, container, savedInstanceState, R.layout.new_my_collect_list);
    }

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initConfig() {
	}

    
	@Override
	protected void findViewById() {
	}

	@Override
	protected void setListener() { 
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the static list, which lines up with the adapter's rows because
				// processLogic handed that same list to setDate.
				CollectPlay collect =  collects.get(position);
				InfoMovieBase tInfo = new InfoMovieBase();
				tInfo.imgurl = collect.getImgurl();
				tInfo.title = collect.getTitle() ;
				// The int jumptype is narrowed to a byte, so values beyond 127 wrap: 200 becomes
				// -56.
				tInfo.jumptype = (byte) collect.getJumptype() ;
				tInfo.mid = collect.getMid();
				tInfo.startFragment(getActivity());
			}
		});
	}
	
	/**
	 * adapter must already exist, meaning processLogic has run, before this is called.
	 */
	public void setModeEdit(boolean isModeEdit) {
		this.isModeEdit = isModeEdit;
		adapter.setModeEdit(isModeEdit);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void processLogic() {
		ML.i("test", "MyCollectListFragment： collects size:"+collects.size());
		adapter = new MyCollectListAdapter(getActivity());
		adapter.setDate(collects);
    	// Reapplies the stored edit mode so a rebuilt adapter keeps it.
    	adapter.setModeEdit(isModeEdit);
    	lst.setAdapter(adapter);
	}

}

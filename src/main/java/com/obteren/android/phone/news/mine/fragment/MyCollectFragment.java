/*
 * Shows the user's collected items: processLogic places a MyCollectListFragment into
 * collect_list_fragment, sets the title bar to a back image and a delete icon, and asks
 * MineUserInfoTool for the collects of the uid in shared preferences. Results come back through
 * the CollectPlayCallBack methods, which pass the list to the child or switch to the empty view.
 * Tapping the right icon or text toggles edit mode, which is mirrored into the child list.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.lp.player.util.ToastUtils;
import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.CollectPlay;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;

import java.util.List;

/**
 * 
 * 类名 我的收藏<br>
 * 
 */
public class MyCollectFragment extends NewBaseFragment implements MineUserInfoTool.CollectPlayCallBack {
	@InjectView(R.id.collect_titleview)
	TitleView mTitleView;
	@InjectView(R.id.collect_content)
	RelativeLayout content;
	@InjectView(R.id.collect_emptyview)
	EmptyView mEmptyView;
	// 请求数据的实现
	private MineUserInfoTool mineUserInfoTool;
	/**
	 * Edit-mode flag; false at start, flipped by changeTilteRightState and copied into the list
	 * fragment each time.
	 */
	private boolean isModeEdit;
	private MyCollectListFragment mFrgCollectList;
	
    @Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The tool is built here with the host activity; initConfig then sets this fragment as its
		// collect callback, which needs this instance to exist.
		mineUserInfoTool = new MineUserInfoTool(getActivity()) ;
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	return createView(inflater, container, savedInstanceState, R.layout.new_my_collect);
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	// mTitleView is null until the views are bound, hence the check.
    	if (mTitleView != null) mTitleView.setTitle(R.string.my_collect);
    }
	
	/**
	 * 收藏页面无数据
	 */
	private void showEmpty(){
		content.setVisibility(View.GONE);
    	mEmptyView.setVisibility(View.VISIBLE);
    	mEmptyView.changeEmptyViewToLoaded();
	}
	
	private void hideEmpty(){
		content.setVisibility(View.VISIBLE);
    	mEmptyView.setVisibility(View.GONE);
	}

	@Override
	protected void initConfig() {
		mineUserInfoTool.setCollectPlayCallBack(this) ;
	}


	@Override
	protected void findViewById() {
		
	}


	@Override
	protected void setListener() {
		mTitleView.setOnLeftClickListener(this);
		mTitleView.setOnRightClickListener(this);
		mTitleView.setOnRightTxtClickListener(this);
	}


	@Override
	protected void processLogic() {
		// 展示列表页面
		mFrgCollectList = new MyCollectListFragment() ;

		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.collect_list_fragment,
						mFrgCollectList).commit();
		// 展示标题栏上的可用控件(标题栏上就一个编辑栏)
		mTitleView.showRightImg();
		mTitleView.setRightImg(R.drawable.icon_delete);
		mTitleView.hideRightTxt();
		mTitleView.hideLeftTxt();
		mTitleView.showLeftImg();
		// 请求数据数据
		String uid = UtilManager.getInstance().mUtilSharedP.getUid() ; 
		// The uid comes from shared preferences; the answer arrives later through
		// getCollectDataCallBack or collectFailedByNet.
		mineUserInfoTool.getCollect(uid) ;
	}
	
	@Override
	public void addCollectDataCallBack(Object obj, boolean isTrue) {

	}

	@Override
	public void getCollectDataCallBack(Object obj, boolean isTrue) {
		// Hidden by default; shown again below when there is no data or the request fails.
		hideEmpty();
		// On success obj is cast to a list of CollectPlay; an empty list shows the empty view, yet
		// the list is still passed on so the child shows no rows. On failure obj's text is shown
		// as a toast.
		if (isTrue) {
			@SuppressWarnings("unchecked")
			List<CollectPlay> collects = (List<CollectPlay>) obj;
			ML.i("test", "MyCollectFragment： collects size:"+collects.size());
			if (collects.isEmpty()) {
				showEmpty();
			}
			// setData rebuilds the child's adapter, so notifyDataSetChanged runs on the new
			// adapter and must come after.
			mFrgCollectList.setData(collects);
			mFrgCollectList.adapter.notifyDataSetChanged();
		} else {
			showEmpty();
			ToastUtils.showToast(obj.toString());
		}
	}

	@Override
	public void deleteCollectDataCallBack(Object obj, boolean isTrue) {

	}

	@Override
	public void collectFailedByNet(String msg) {
		Log.i("test", "error");
		// Shows the empty view in its no-data state.
		showEmpty();
		mEmptyView.changeEmptyViewToNoData();
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_title_img_left:
			getActivity().finish(); 
			break;
		case R.id.frame_title_img_right:
			changeTilteRightState();
			break;
		case R.id.frame_title_txt_right:
			changeTilteRightState();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Toggles edit mode: leaving it restores the delete icon and hides the text, entering it hides
	 * the icon and shows the right text. The flag flips after the title bar change, then the list
	 * fragment gets the new value.
	 */
	private void changeTilteRightState() {
		if (isModeEdit) {
			mTitleView.showRightImg();
			mTitleView.setRightImg(R.drawable.icon_delete);
			mTitleView.hideRightTxt();
		} else {
			mTitleView.hideRightImg();
			mTitleView.showRightTxt();
		}
		isModeEdit = !isModeEdit;
		mFrgCollectList.setModeEdit(isModeEdit);
		mFrgCollectList.adapter.notifyDataSetChanged();
	}
}

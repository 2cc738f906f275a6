/*
 * Shows downloads in two tabbed lists, one for unfinished tasks and one for completed videos, and
 * lets the user pause, resume, open, select and delete them. Rows are loaded from DaoDownload into
 * unFinishList, finishList and totalList, and totalList holds one completed entry per ep until a
 * row is opened. Opening a row sets isAll and replaces totalList with every task that shares that
 * ep. The flags ising, isEdit, isSelect and isAll decide which list, adapter and action each click
 * uses, and deletes collects the videoIds ticked for removal. A one-second timingTask loop posts
 * messages to the handler, which reloads the lists from the database and refreshes the unfinished
 * adapter while the view exists. Deleting a task touches the database, DownloadManager and a .MP4
 * file whose name is the MD5 of the videoId.
 */
package com.obteren.android.phone.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.activity.PlayDetActivity;
import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.DownloadManager;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.utils.MD5Utils;
import com.obteren.android.phone.utils.UtilBitmap;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Type描述:缓存编辑的fg(正在缓存/已缓存)
 * Type名字:HmCacheEditFg.java
 */
public class HmCacheEditFg extends BsFragment implements View.OnClickListener ,AdapterView.OnItemClickListener{
	
	/** 页面统计 */
	private static final String mPage ="HmCacheEditFg";
	/**
	 * The generated view injector fills these annotated fields and its reset nulls them, so they
	 * must keep package access.
	 */
	@InjectView(R.id.cacheedit_listview_ed) ListView editListviesEd;//listView
	@InjectView(R.id.cache_ll_bg_tv) TextView cacheLLbgTv;
	private String tUrl;
	private boolean isdownloading=true;
	/**
	 * When true the unfinished tab is active. onClick, both adapters, showBg, onItemClick and the
	 * delete paths all branch on this flag.
	 */
	private boolean ising=true;//true:正在
	@InjectView(R.id.cache_ll_change) LinearLayout cacheLLChange;//allDelete cancl  LinearLayout
	@InjectView(R.id.cache_edit_ed) TextView editEd;//已缓存
	@InjectView(R.id.cache_tag_item_line_left) ImageView cacheLineLeft;//line
	@InjectView(R.id.cache_edit_ll) LinearLayout cacheEditLL; //edittor allDelete LinearLayout
	@InjectView(R.id.cache_tag_item_line_right)ImageView cacheLineRight;//line
	@InjectView(R.id.cache_tag_item_line_ll) LinearLayout cacheLinell;//line LinearLayout
	@InjectView(R.id.cache_edit_ing) TextView editIng;//正在缓存
	@InjectView(R.id.cacheedit_listview_ing) ListView editListviesIng;//listView
	@InjectView(R.id.cache_tv_allCancel) TextView cacheAllCancel;//all cancel
	@InjectView(R.id.cacheedit_tv_onedelete) TextView oneDelete;// delete
	@InjectView(R.id.cache_tv_allDelete) TextView cacheAllDelete;//allDelete
	@InjectView(R.id.cacheedit_tv) TextView editTv;//7.5g/3.9g
	@InjectView(R.id.cacheedit_ll) LinearLayout cacheeditLl;
	@InjectView(R.id.cacheedit_view_line) View cacheViewLine;//line
	@InjectView(R.id.cacheedit_tv_alldelete) TextView allDelete;//all select
	/**
	 * vh and vh1 always point to the holder of the row that getView bound most recently.
	 * updateImage and onDestroy rely on these fields.
	 */
	private ViewHodler vh;
	private ViewHodler1 vh1;
	private MyAdapterIng adapterIng;
	private MyAdapter1 adapter1;
	/**
	 * Holds the accumulated "title,image,url;" records that setData reads from and writes to the
	 * "cacheInfos" preference.
	 */
	private String cacheInfo;
	@InjectView(R.id.cache_ll_bg) LinearLayout cacheLLbg;
	List<DowldFileInfo> unFinishList;
	List<DowldFileInfo> finishList;
	private DaoDownload dao;
	private String imageUrl;
	private String title;
	private Bitmap bitmap;
	private WebImage webImage;
	private String mImgUrl;
	private WebImage mWebImage;
	private DetMvInfo mDetMvInf;
	private int mCurrentIndex;
	private String mUri;
	private File file;
	/**
	 * Strings formatted by MyAdapterIng.getView for the row it is binding: percent done, total
	 * megabytes and current megabytes.
	 */
	private String per,total,mcurent;
	private String mtUrl;
	/**
	 * True while selection ticks are shown. The editBottom button toggles it, and returnStart sets
	 * it back to false.
	 */
	private boolean isEdit=false;
	/**
	 * False while the completed list shows one row per ep. True after a row is opened, when
	 * totalList holds every task of mEp.
	 */
	private boolean isAll=false;
	private boolean isHandler=true;//视图存在时handler才刷新列表
	private List<DowldFileInfo> totalList=new ArrayList<DowldFileInfo>();//所有的已缓存文件得集合
	/**
	 * Rebuilt from totalList before each merge so that a completed task is added only when its ep
	 * is not yet present.
	 */
	private List<Integer> list=new ArrayList<Integer>();//所有ep的集合
	/**
	 * Stays -1 until a completed row is opened. MyAdapter1 shows the default image while it is -1.
	 */
	private int mEp = -1;
	/**
	 * Each videoId appears here once per tick, and both adapters show a row as selected when its
	 * id is in this list.
	 */
	List<Long> deletes = new ArrayList<Long>();//需要删除项的videoId集合
	List<Long> ingList = new ArrayList<Long>();
	/**
	 * Whole megabytes as computed by updateRam, which the raming message prints.
	 */
	private long availRam;
	private long totalRam;
	/**
	 * Codes carried in msg.obj to the handler. canTiming and endTiming are also the values of
	 * timingState.
	 */
	public final static int erroring = -1;
	public final static int raming = 10;
	public final static int endTiming = 0;
	public final static int canTiming = 1;
	public final static int noRaming = -10;
	/**
	 * Created with the no-argument Handler constructor, so messages are delivered on the looper of
	 * the thread that created the fragment. Every sender puts its code into obj as a boxed
	 * Integer.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Unboxing assumes obj is an Integer. Every sender in this class sets one of the int
			// constants.
			final int tag = (Integer) msg.obj;
			switch(tag){
			case canTiming:
				// isHandler becomes false in onDestroyView, so the list is not touched once its
				// views are gone. adapterIng stays null until loadData or the unfinished tab
				// creates it.
				if(HmCacheEditFg.this.isHandler && adapterIng!=null){
					unFinishList.clear();
					DaoDownload dao=new DaoDownload(activity);
					if(dao!=null){
						unFinishList=dao.getAllDowningTask();
						finishList = dao.getAllCompleteTask();
						// Rebuilds list from the current totalList, then appends completed tasks
						// whose ep is new, unless a title is opened. Example: totalList eps [5],
						// finishList eps [5,5,7] gives totalList eps [5,7].
						list.clear();
						if (totalList!=null) {
							for (int i = 0; i < totalList.size(); i++) {
								list.add(totalList.get(i).ep);
							}
						}
						for (int i = 0; !isAll && i < finishList.size(); i++) {
							if (!list.contains(finishList.get(i).ep)) {
								totalList.add(finishList.get(i));
								list.add(finishList.get(i).ep);
							}
						}
						// While unfinished tasks exist, the list refreshes only if getAllingCount
						// is above zero. Otherwise the pending timingTask is removed, which ends
						// the one-second loop until startTiming posts it again.
						if(unFinishList.size()>0 ){//判断是否有未完成的
									int allingCount = dao.getAllingCount();
									if(allingCount>0){
										adapterIng.notifyDataSetChanged();
									}else if(timingTask!=null){
										handler.removeCallbacks(timingTask);
									}
						}else{
							adapterIng.notifyDataSetChanged();
						}
					}
				}
				break;
			case noRaming:
				if(HmCacheEditFg.this.editTv!=null){
					HmCacheEditFg.this.editTv.setText("当前没有sdcard");
				}
				break;
			// Example: with totalRam 3000 and availRam 1200 the text reports 1800M used and 1200M
			// available.
			case raming:
				if(HmCacheEditFg.this.editTv!=null){
					//更新当前所使用的ram数
					HmCacheEditFg.this.editTv.setText("已用"+(totalRam-availRam)+"M,剩余可用"+availRam+"M");
				}
				break;
			case erroring:
				// The text arrives in the "pMsg" bundle entry that onErroring attaches.
				String pMsg = msg.getData().getString("pMsg");
				showToast(pMsg);
				break;
			}
		}
	};
	
	/**
	 * Posted from initFg and from every getView of both adapters, so the storage text updates
	 * whenever rows are bound.
	 */
	Runnable ram = new Runnable() {
		
		@Override
		public void run() {
			HmCacheEditFg.this.updateRam();
		}
	};
	
	/**
	 * Sends the code that matches timingState and then re-posts itself after 1000 ms. The loop
	 * stops only when its callbacks are removed, in onPause, onDetach or the canTiming handler. A
	 * new Message is obtained on every run, because a sent message cannot be reused.
	 */
	Runnable timingTask = new Runnable() {
		private Message msg;

		@Override
		public void run() {
			switch(timingState){
			case endTiming:
				msg = Message.obtain();
				msg.obj = HmCacheEditFg.endTiming;
				handler.sendMessage(msg);
				break;
			case canTiming:
				msg = Message.obtain();
				msg.obj = HmCacheEditFg.canTiming;
				handler.sendMessage(msg);
				break;
			}
			handler.postDelayed(HmCacheEditFg.this.timingTask, 1000);
			}
	};
	public String gettUrl() {
		return tUrl;
	}

	public void settUrl(String tUrl) {
		this.tUrl = tUrl;
	}
	
	public WebImage getWebImage() {
		return webImage;
	}

	public void setWebImage(WebImage webImage) {
		this.webImage = webImage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the host activity on the shared stack. onDestroy removes it again.
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Reset here so the timer may refresh the list again when the view is recreated.
		isHandler=true;
		return super.onCreateView(R.layout.hm_cache_edit, inflater, container, savedInstanceState);
	}
	
	/**
	 * Sets the title, reloads the lists through getData, posts a storage update and installs the
	 * listener on the title's left button. It also runs again after deletions and after taps on
	 * unfinished rows as a reload.
	 */
	@Override
	protected void initFg() {
		
		//标题
		TitleManager.getInstance().init(activity);
		TitleManager.getInstance().showCacheEditTitle("缓存");
		
		getData();
		handler.post(ram);
		TitleManager.getInstance().init(activity);
		TitleManager.getInstance().titleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// While one ep is open (isAll), the back button returns to the grouped completed
				// list. Otherwise it leaves the screen.
				if (isAll) {
					isAll=false;
					isSelect=false;
					returnStart();
					cacheEditLL.setVisibility(View.VISIBLE);
					cacheLinell.setVisibility(View.VISIBLE);
					cacheViewLine.setVisibility(View.VISIBLE);
					// totalList must be emptied before getData, because getData only appends eps
					// that are absent from it. This rebuilds one row per ep.
					totalList.clear();
					getData();
					if (adapter1!=null) {
						adapter1.notifyDataSetChanged();
					}
				}else{
					activity.onBackPressed();
				}
			}
		});
	}
	
	/**
	 * Replaces unFinishList and finishList from the database. totalList only grows, by completed
	 * tasks whose ep it lacks, unless a title is opened.
	 */
	private void getData() {
		DaoDownload dao=new DaoDownload(activity);
		unFinishList=dao.getAllDowningTask();
		for (DowldFileInfo info : unFinishList) {
			int state = info.state;
		}
		finishList = dao.getAllCompleteTask();
		list.clear();
		if (totalList!=null) {
			for (int i = 0; i < totalList.size(); i++) {
				list.add(totalList.get(i).ep);
			}
		}
		for (int i = 0; !isAll && i < finishList.size(); i++) {
			if (!list.contains(finishList.get(i).ep)) {
				totalList.add(finishList.get(i));
				list.add(finishList.get(i).ep);
			}
		}
		// These calls use the injected list views, so getData can only run after injection.
		editListviesIng.setOnItemClickListener(this);
		editListviesEd.setOnItemClickListener(this);
	}

	/**
	 * 在handler中刷新totalRam,availRam
	 */
	private void updateRam() {
		// Both sizes are divided by 1024 twice with long integer division, which truncates the
		// result. For example, 5368709120 becomes 5120.
		boolean existSDCard = UtilsManager.getInstance().filUitls.ExistSDCard();
		if(existSDCard){
			availRam = UtilsManager.getInstance().filUitls.getAvailableSize()/1024/1024;//剩余可用数量
			totalRam = UtilsManager.getInstance().filUitls.getALLAvailSdSize()/1024/1024;//总共数量
			Message msg = Message.obtain();
			msg.obj = raming;
			// The result is posted instead of written to editTv directly, so the text is set from
			// the handler. When no sdcard is present, noRaming is sent instead.
			handler.sendMessage(msg);
		}else{
			Message msg = Message.obtain();
			msg.obj = noRaming;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Wires the click listeners, creates adapterIng once, hides the edit controls when nothing is
	 * downloading, installs the editBottom toggle and starts the timer. unFinishList must already
	 * be loaded by getData, because its size is read here.
	 */
	@Override
	protected void loadData() {
		//监听
		editIng.setOnClickListener(this);
		editEd.setOnClickListener(this);
		cacheAllCancel.setOnClickListener(this);
		cacheAllDelete.setOnClickListener(this);
		editListviesIng.setOnItemClickListener(this);
		editListviesEd.setOnItemClickListener(this);
		allDelete.setOnClickListener(this);
		oneDelete.setOnClickListener(this);
		editListviesIng.setVisibility(View.VISIBLE);
		// The adapter is created only once, so repeated calls keep the same adapter bound to the
		// list.
		if (adapterIng==null) {
			adapterIng = new MyAdapterIng();
			editListviesIng.setAdapter(adapterIng);
		}
		if(unFinishList.size()==0){
			TitleManager.getInstance().editBottom.setVisibility(View.GONE);
			cacheeditLl.setVisibility(View.GONE); //包括allDelete allcancel	
			cacheLLChange.setVisibility(View.GONE);//包括oneDelete,allDelete				
			}else{
				TitleManager.getInstance().editBottom.setVisibility(View.VISIBLE);
			}
		adapterIng.notifyDataSetChanged();
		//底部编辑按钮
		TitleManager.getInstance().editBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ising) {//正在
					if(!isEdit){
						TitleManager.getInstance().editBottom.setText("取消");
						deletes.clear();
						isEdit=!isEdit;
						isSelect =true;
						cacheeditLl.setVisibility(View.VISIBLE);//包括oneDelete,allDelete
						adapterIng.notifyDataSetChanged();
					}else{
						TitleManager.getInstance().editBottom.setText("编辑");
						deletes.clear();
						isEdit=isEdit?false:true;
						isSelect = false;
						cacheeditLl.setVisibility(View.GONE);//包括oneDelete,allDelete
						adapterIng.notifyDataSetChanged();
					}
				}else{
					if(!isEdit){
						TitleManager.getInstance().editBottom.setText("取消");
						deletes.clear();
						isEdit=!isEdit;
						isSelect =true;
						cacheeditLl.setVisibility(View.VISIBLE);//包括oneDelete,allDelete
						adapter1.notifyDataSetChanged();
					}else{
						TitleManager.getInstance().editBottom.setText("编辑");
						deletes.clear();
						isEdit=isEdit?false:true;
						isSelect = false;
						cacheeditLl.setVisibility(View.GONE);//包括oneDelete,allDelete
						adapter1.notifyDataSetChanged();
					}
				}
			}
		});
		//开始定时刷新
		startTiming();
	}

	/**
	 * 设置数据并追加到本地的缓存信息中
	 */
	public void setData(DetMvInfo mDetMvInfo, int mCurrentEpisodeIndex,String m3u8Url) {
        // Appends one "title,imageUrl,m3u8Url;" record to the saved string. A null stored value
        // starts from an empty string, and repeated calls append duplicate records.
        mDetMvInf = mDetMvInfo;
        mCurrentIndex = mCurrentEpisodeIndex;
        mUri = m3u8Url;
        //从本地取出来缓存该影片的数据
        cacheInfo = UtilsManager.getInstance().spUtils.getString("cacheInfos",null);
        if(cacheInfo==null){
        	cacheInfo = "";
        }
        // The episode index is concatenated without a separator. For example, title "Show" with
        // index 3 gives "Show3".
        title = mDetMvInfo.title+mCurrentEpisodeIndex;
        imageUrl = mDetMvInfo.imgurl;
        cacheInfo = cacheInfo+title+","+imageUrl+","+m3u8Url+";";
        UtilsManager.getInstance().spUtils.putString("cacheInfos",cacheInfo);
	}

	@Override
	public void onClick(View v) {
		// Both tab cases clear deletes, swap list visibility, tab colours and underline, create
		// their adapter lazily and reload through getData.
		switch (v.getId()) {
		case R.id.cache_edit_ing: //正在缓存
			deletes.clear();
			ising=true;
			editIng.setTextColor(getResources().getColor(R.color.editIng));
			editEd.setTextColor(getResources().getColor(R.color.editEd));
			editListviesEd.setVisibility(View.GONE);// ListView(Ed) 已缓存
			editListviesIng.setVisibility(View.VISIBLE);// ListView(Ing) 正在缓存
			cacheLineLeft.setVisibility(View.VISIBLE);//line  Ing
			cacheLineRight.setVisibility(View.INVISIBLE);//line  Ed
			if (adapterIng==null) {
				adapterIng = new MyAdapterIng();
				editListviesIng.setAdapter(adapterIng);
			}
			getData();
			if(unFinishList.size()==0){
				TitleManager.getInstance().editBottom.setVisibility(View.GONE);
				cacheeditLl.setVisibility(View.GONE);//包括oneDelete,allDelete
				cacheLLChange.setVisibility(View.GONE);//包括oneDelete,allDelete
			}else{
				TitleManager.getInstance().editBottom.setVisibility(View.VISIBLE);
			}
			adapterIng.notifyDataSetChanged();
			break;
		// isAll is reset here, but totalList is not cleared, so getData appends only the eps it
		// lacks to whatever totalList already holds.
		case R.id.cache_edit_ed: //已缓存
			deletes.clear();
			ising=false;
			isAll=false;
			editIng.setTextColor(getResources().getColor(R.color.editEd));
			editEd.setTextColor(getResources().getColor(R.color.editIng));
			editListviesIng.setVisibility(View.GONE);//正在缓存
			editListviesEd.setVisibility(View.VISIBLE);//已缓存
			cacheLineLeft.setVisibility(View.INVISIBLE);
			cacheLineRight.setVisibility(View.VISIBLE);
			if (adapter1==null) {
				adapter1 = new MyAdapter1();
				editListviesEd.setAdapter(adapter1);
			}
			getData();
			// Emptiness is judged by finishList, while the adapter displays totalList.
			if(finishList.size()==0){
				TitleManager.getInstance().editBottom.setVisibility(View.GONE);
				cacheeditLl.setVisibility(View.GONE); //包括allDelete allcancel	
				cacheLLChange.setVisibility(View.GONE);//包括oneDelete,allDelete
			}else{
				TitleManager.getInstance().editBottom.setVisibility(View.VISIBLE);
			}
			adapter1.notifyDataSetChanged();
			break;
		// Fills deletes with every videoId of the active list, hides the selection bar and shows
		// cacheLLChange with the bulk cancel and delete buttons. This case also assigns the dao
		// field that deleteAllInfo later uses.
		case R.id.cacheedit_tv_alldelete: //全选
			dao=new DaoDownload(activity);
			if (ising) {
				deletes.clear();//所有delete的都清掉
				for(DowldFileInfo dowInfo:unFinishList){
					deletes.add(dowInfo.videoId);
				}
				if (adapterIng!=null) {
					adapterIng.notifyDataSetChanged();
				}
				cacheeditLl.setVisibility(View.GONE);//包括oneDelete,allDelete
				cacheLLChange.setVisibility(View.VISIBLE);//包括oneDelete,allDelete
			}else{
				deletes.clear();//所有delete的都清掉
				// On the completed tab every completed videoId is added, including tasks hidden
				// inside grouped ep rows.
				for(DowldFileInfo dowInfo:finishList){
					deletes.add(dowInfo.videoId);
				}
				if (adapter1!=null) {
					adapter1.notifyDataSetChanged();
				}
				cacheeditLl.setVisibility(View.GONE);//包括oneDelete,allDelete
				cacheLLChange.setVisibility(View.VISIBLE);//包括oneDelete,allDelete
			}
			break;
		case R.id.cacheedit_tv_onedelete: //删除一个
			dao=new DaoDownload(activity);
			if (ising) {
				// For each selected id, the matching unfinished task is marked state 2 in the
				// database and removed from DownloadManager. Its files are then deleted and it is
				// dropped from unFinishList.
				for (int i = 0; i < deletes.size(); i++) {
					for (int j = 0; j < unFinishList.size(); j++) {
						final long mVideoId = unFinishList.get(j).videoId;
						if (mVideoId==deletes.get(i)) {
							dao.updateState(mVideoId, 2);//更新未完成的为删除状态
							DownloadManager.getInstance().removeTask(mVideoId, unFinishList.get(j).url);//更新下载管理器中的
							deleteFile(mVideoId);//从文件中删除
							unFinishList.remove(j);//从所有未完成的里边删除
							deleteSDFile(mVideoId);
							// The database row keeps state 2 for five seconds before
							// dao.deleteFile removes it. The runnable reads the dao field when it
							// runs.
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
					                dao.deleteFile(mVideoId);//5秒之后将数据库中的存储删除
								}
							}, 5000);
							}
						}
					}
					deletes.clear();
					// Reloads the lists from the database and re-attaches the listeners before the
					// visibility check below.
					initFg();
				if (unFinishList.size()>0) {
						TitleManager.getInstance().editBottom.setVisibility(View.VISIBLE);
					}else{
						TitleManager.getInstance().editBottom.setVisibility(View.GONE);
						cacheeditLl.setVisibility(View.GONE); //包括allDelete allcancel	
						cacheLLChange.setVisibility(View.GONE);//包括oneDelete,allDelete
					}
				adapterIng.notifyDataSetChanged();
			}else{
				// Inside an opened ep, each selected row's file and database row are deleted one
				// task at a time.
				if (isAll) {
					for (int i = 0; i < deletes.size(); i++) {
						for (int j = 0; j < totalList.size(); j++) {
							final long mVideoId = totalList.get(j).videoId;
							if (mVideoId==deletes.get(i)) {
								deleteFile(mVideoId);//从文件中删除
								totalList.remove(j);//从所有已完成的里边删除
								dao.deleteFile(mVideoId);//直接将数据库中的信息删除
							}
						}
					}
					deletes.clear();
				}else{
					// In the grouped view each selected id is resolved to its ep, and every task
					// of that ep is removed from the database and from disk. For example, if ep 7
					// has tasks 10 and 11, selecting id 10 removes both. Ids the database no
					// longer returns are skipped.
					for (int i = 0; i < deletes.size(); i++) {
						dao=new DaoDownload(activity);
						DowldFileInfo dowldFileInfo = dao.getFile(deletes.get(i));
						if (dowldFileInfo == null) {
							continue;
						}
						List<DowldFileInfo> allSameTask = dao.getAllSameTask(dowldFileInfo.ep);
						for (int j = 0; j < allSameTask.size(); j++) {
							dao.deleteFile(allSameTask.get(j).videoId);
							deleteFile(allSameTask.get(j).videoId);
						}
						for (int j = 0; j < totalList.size(); j++) {
							if (totalList.get(j).videoId == deletes.get(i)) {
								totalList.remove(j);
							}
						}
						dao.getFile(deletes.get(i));
						int count = totalList.size();
					}
					deletes.clear();
					initFg();
				}
				// The editBottom button is shown only while totalList still has rows.
				if (totalList.size()>0) {
					TitleManager.getInstance().editBottom.setVisibility(View.VISIBLE);
				}else{
					TitleManager.getInstance().editBottom.setVisibility(View.GONE);
					cacheeditLl.setVisibility(View.GONE); //包括allDelete allcancel	
					cacheLLChange.setVisibility(View.GONE);//包括oneDelete,allDelete
				}
				adapter1.notifyDataSetChanged();
			}
			
			break;
		case R.id.cache_tv_allCancel: //alcancel
			// Null checks are needed because a tab's adapter exists only after that tab has been
			// shown.
			returnStart();
			if (ising) {
				if (adapterIng!=null) {
					adapterIng.notifyDataSetChanged();
				}
			}else{
				if (adapter1!=null) {
					adapter1.notifyDataSetChanged();
				}
			}
			isSelect = false;
			break;
		case R.id.cache_tv_allDelete://alldelete
			// isSelect is cleared right away, so row taps stop toggling selection while the dialog
			// is open.
			if (ising) {
				System.out.println("是否删除所有正在缓存的视频");
				showAllDeleteDialog("是否删除所有正在缓存的视频");
			}else{
				showAllDeleteDialog("是否删除所有已缓存的视频");
			}
			isSelect = false;
			break;
		}
	}
	
	// 全部删除 Dialog
	private void showAllDeleteDialog(String text) {
		// Builds a confirmation dialog from the dialog_title layout. Both of its buttons reset the
		// editBottom label and dismiss the dialog.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog dialog = builder.create();
		View view = View.inflate(activity, R.layout.dialog_title, null);
		TextView dialog_title = (TextView) view.findViewById(R.id.dialog_tv_title);
		dialog_title.setText(text);
		dialog.setView(view);
		TextView dialog_cacle = (TextView) view.findViewById(R.id.dialog_tv_cacle);
		TextView dialog_true = (TextView) view.findViewById(R.id.dialog_tv_true);
		dialog_cacle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Cancel returns to the start state and refreshes the active tab's adapter, which
				// must already exist.
				returnStart();
				if (ising) {
					adapterIng.notifyDataSetChanged();
				}else{
					adapter1.notifyDataSetChanged();
				}
				TitleManager.getInstance().editBottom.setText("编辑");
				dialog.dismiss();
			}
		});
		dialog_true.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Confirm deletes everything in the active tab.
				deleteAllInfo();
				TitleManager.getInstance().editBottom.setText("编辑");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void deleteAllInfo() {
		// Uses the dao field, which the select-all case assigns before it shows the bar that holds
		// this action.
		if (ising) {
			// Applies the single-delete steps to every unfinished task: state 2, removal from
			// DownloadManager, file deletion and a delayed database delete.
			for (final DowldFileInfo dowInfo : unFinishList) {
				dao.updateState(dowInfo.videoId, 2);//更新未完成的为删除状态
				DownloadManager.getInstance().removeTask(dowInfo.videoId, dowInfo.url);
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						dao.deleteFile(dowInfo.videoId);//直接将数据库中的信息删除
					}
				}, 5000);
				deleteFile(dowInfo.videoId);
				deleteSDFile(dowInfo.videoId);
			}
			unFinishList.clear();
			TitleManager.getInstance().editBottom.setVisibility(View.GONE);
			cacheeditLl.setVisibility(View.GONE); //包括allDelete allcancel	
			cacheLLChange.setVisibility(View.GONE);//包括oneDelete,allDelete
			returnStart();
			initFg();
			adapterIng.notifyDataSetChanged();
		}else{
			// With an ep open, that ep's tasks are deleted. In grouped mode every task of every ep
			// listed in totalList is deleted.
			if (isAll) {
				for (DowldFileInfo dowInfo : totalList) {
					dao.deleteFile(dowInfo.videoId);
					deleteFile(dowInfo.videoId);
				}
			}else{
				for (int i = 0; i < totalList.size(); i++) {
					dao=new DaoDownload(activity);
					int ep = totalList.get(i).ep;
					List<DowldFileInfo> allSameTask = dao.getAllSameTask(ep);
					for (int j = 0; j < allSameTask.size(); j++) {
						dao.deleteFile(allSameTask.get(j).videoId);
						deleteFile(allSameTask.get(j).videoId);
					}
				}
			}
			// The lists are cleared before initFg so that getData rebuilds totalList from the
			// fresh finishList.
			returnStart();
			finishList.clear();
			totalList.clear();
			TitleManager.getInstance().editBottom.setVisibility(View.GONE);
			cacheeditLl.setVisibility(View.GONE); //包括allDelete allcancel	
			cacheLLChange.setVisibility(View.GONE);//包括oneDelete,allDelete
			initFg();
			adapter1.notifyDataSetChanged();
		}
		
	}

	/**
	 * 点击cancal之后恢复开始状态
	 */
	private void returnStart() {
		// isSelect is left unchanged here, and callers reset it where they need to.
		deletes.clear();
		cacheLLChange.setVisibility(View.GONE);//包括oneDelete,allDelete		
		cacheeditLl.setVisibility(View.GONE);//包括oneDelete,allDelete
		isEdit = false;
	}

	//从文件中删除
	private void deleteFile(long videoId) {
		// The path is the download directory plus the MD5 of the decimal videoId and ".MP4". For
		// example, id 42 gives the MD5 of "42" followed by ".MP4". This matches the path that
		// onItemClick hands to playback.
		file = new File(UtilsManager.getInstance().filUitls.getDirDownload(),UtilsManager.getInstance().phoneUtils.getMD5Str(videoId+"")+".MP4");
		// A toast appears only when the file existed. A missing file is skipped silently.
		if(file.exists()){
			boolean delete = file.delete();
			if(delete){
				Toast.makeText(activity, "file delete success!", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(activity, "file delete fail!", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	/**
	 * Renders unFinishList. getItem and getItemId return placeholders, so onItemClick indexes
	 * unFinishList by position directly.
	 */
	class MyAdapterIng extends BaseAdapter{

		@Override
		public int getCount() {
			// Calling showBg here updates the empty-state background on every
			// notifyDataSetChanged.
			showBg();
			return unFinishList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// Uses the view-holder pattern. The holder is stored in the view's tag and reused when
			// a recycled view is bound again.
			if (convertView==null) {
				convertView = View.inflate(activity, R.layout.hm_cache_edit_item_ing, null);
				vh = new ViewHodler();
				vh.cacheedit_iv = (SmartImageView) convertView.findViewById(R.id.cacheedit_iv);
				vh.cacheedit_tv = (TextView) convertView.findViewById(R.id.cacheedit_tv_ed);
				vh.cacheedit_title = (TextView) convertView.findViewById(R.id.cacheedit_title);
				vh.cache_edit_item_progress = (TextView) convertView.findViewById(R.id.cache_edit_item_progress);
				vh.cache_edit_itme_download = (TextView) convertView.findViewById(R.id.cache_edit_itme_download);
				vh.cache_edit_itme_stroge = (TextView) convertView.findViewById(R.id.cache_edit_itme_stroge);
				vh.cache_edit_item_PB = (SeekBar) convertView.findViewById(R.id.cache_edit_item_PB);
				vh.cache_edit_item_select = (ImageView) convertView.findViewById(R.id.cache_edit_item_select);
				convertView.setTag(vh);
			}else{
				vh = (ViewHodler) convertView.getTag();
			}
				//剧名/第几集
			if(unFinishList!=null){
				vh.cacheedit_title.setText(unFinishList.get(position).fileName);
			}
				// State 1 means downloading, -1 paused and -2 failed. Any other state sets no
				// status text.
				if(unFinishList.get(position).state==1){
					vh.cache_edit_itme_download.setText("下载中...");//状态
					vh.cacheedit_tv.setText("下载中");
					vh.cache_edit_itme_download.setTextColor(getResources().getColor(R.color.orange));
				}else if(unFinishList.get(position).state==-1){
					vh.cache_edit_itme_download.setText("已暂停");
					vh.cacheedit_tv.setText("已暂停");
					vh.cache_edit_itme_download.setTextColor(getResources().getColor(R.color.gray));
				}else if(unFinishList.get(position).state==-2){
					vh.cache_edit_itme_download.setText("下载失败");
					vh.cacheedit_tv.setText("下载失败");
					vh.cache_edit_itme_download.setTextColor(getResources().getColor(R.color.red));
				}
				UtilsManager.getInstance().phoneUtils.imgAdaptation(vh.cacheedit_tv);
				//截图
				UtilsManager.getInstance().phoneUtils.imgAdaptation(vh.cacheedit_iv);
				// The thumbnail is cached on the sdcard under the MD5 of the ep. When it is
				// missing, it is fetched through WebImage from mImgUrl and saved under that name.
				// Save errors are reported to MobclickAgent.
				MD5Utils md5=new MD5Utils();
				String name = md5.getMD5ofStr(unFinishList.get(position).ep+"");
				bitmap = UtilBitmap.getImageFromSDCard(name);
				if(bitmap==null){
					mWebImage = new WebImage(mImgUrl, (int) Globals.home_grid_item_img_width, (int) Globals.home_grid_item_img_heigh);
		            bitmap = mWebImage.getBitmap(activity);
		            try {
						UtilBitmap.saveImage(bitmap, name);
					} catch (Exception e) {
						if (Globals.EXCEPTIONTEST) {
							e.printStackTrace();
						}
						MobclickAgent.reportError(activity, e);
					}
				}
				vh.cacheedit_iv.setImageBitmap(bitmap);
				// Each bound row triggers a storage-text refresh.
				handler.post(ram);
				
				// A row shows as ticked when its videoId is in deletes. Outside edit mode, binding
				// a row also resets the editBottom label.
				if(isEdit){
					vh.cache_edit_item_select.setVisibility(View.VISIBLE);
					if (deletes.contains(unFinishList.get(position).videoId)) {
						vh.cache_edit_item_select.setBackgroundResource(R.drawable.item_select);
					}else{
						vh.cache_edit_item_select.setBackgroundResource(R.drawable.item_unselect);
					}
				}else{
					vh.cache_edit_item_select.setVisibility(View.GONE);
					TitleManager.getInstance().editBottom.setText("编辑");
				}
				
				//进度条根据存量大小
			    double x  = unFinishList.get(position).completeSize;
				// A fileSize of 0 means the size is still unknown, and this branch also avoids
				// dividing by zero.
				if(unFinishList.get(position).fileSize==0){
					vh.cache_edit_itme_stroge.setText("0.0M/正在获取..");
					vh.cache_edit_item_PB.setProgress(  0);
					vh.cache_edit_item_progress.setText("0.0%");
					vh.cache_edit_item_PB.setMax(100);
				}else{
					double y =  unFinishList.get(position).fileSize;
					// Example: 5242880 of 20971520 bytes gives k 25.0, per "25.0", mcurent "5.0",
					// total "20.0" and progress 25. Both per and total truncate to one decimal.
					// For instance, 15000000 bytes gives total "14.3".
					double k = 100.00 * x/y;
					per = BigDecimal.valueOf(k).setScale(1, RoundingMode.DOWN).toPlainString();
					mcurent = BigDecimal.valueOf(x/1024/1024).setScale(1, RoundingMode.DOWN).toPlainString();
					total = ((y/1024/1024)+"").substring(0, (y/1024/1024+"").indexOf(".")+2);
					vh.cache_edit_itme_stroge.setText(mcurent+"M"+"/"+total+"M");
					vh.cache_edit_item_PB.setProgress((int)k);
					vh.cache_edit_item_progress.setText(per+"%");
					vh.cache_edit_item_PB.setMax(100);
				}
				return convertView;
		}
		
	}
	
	/**
	 * Renders totalList in one of two forms. Grouped mode shows titles without extension, a
	 * completed count and a thumbnail per ep. With an ep open it shows full file names and the
	 * thumbnail of mEp.
	 */
	class MyAdapter1 extends BaseAdapter{
		@Override
		public int getCount() {
			// The empty state follows finishList, because showBg uses finishList for this tab.
			showBg();
			return totalList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			if (convertView==null) {
				vh1 = new ViewHodler1();
				convertView = View.inflate(activity, R.layout.hm_cache_edit_item_ed, null);
				vh1.cacheedit_iv_ed = (SmartImageView) convertView.findViewById(R.id.cacheedit_iv_ed);
				vh1.cacheedit_title_ed = (TextView) convertView.findViewById(R.id.cacheedit_title_ed);
				vh1.cache_edit_item_size_ed = (TextView) convertView.findViewById(R.id.cache_edit_item_size_ed);
				vh1.cache_edit_item_ed_select = (ImageView) convertView.findViewById(R.id.cache_edit_item_ed_select);
				vh1.cache_edit_item_count = (TextView) convertView.findViewById(R.id.cache_edit_item_count);
				convertView.setTag(vh1);
			}else{
				vh1 = (ViewHodler1) convertView.getTag();
			}
			if (!isAll) {
				// Assumes fileName contains a dot. For example, "a.MP4" is shown as "a".
				int indexOf = totalList.get(position).fileName.lastIndexOf(".");
				vh1.cacheedit_title_ed.setText(totalList.get(position).fileName.substring(0, indexOf));
				dao=new DaoDownload(activity);
				// The count label is made visible only when the ep has completed tasks.
				int countCompleteTask = dao.getCountCompleteTask(totalList.get(position).ep);
				if (countCompleteTask>0) {
					vh1.cache_edit_item_count.setVisibility(View.VISIBLE);
					vh1.cache_edit_item_count.setText("已缓存"+countCompleteTask+"集");
				}
				 updateImage(totalList.get(position).ep+"");
			}else{
				vh1.cacheedit_title_ed.setText(totalList.get(position).fileName);
				vh1.cache_edit_item_count.setVisibility(View.GONE);
				if (mEp!=-1) {
					updateImage(mEp+"");
				}else{
					vh1.cacheedit_iv_ed.setImageResource(R.drawable.smartimageview_horizontal);
				}
			}
			handler.post(ram);
			double y = (double) totalList.get(position).fileSize;
			// Uses the same one-decimal string cut as the unfinished list. For example, 7340032
			// bytes shows "7.0M".
			String total = (y/1024/1024+"").substring(0, (y/1024/1024+"").indexOf(".")+2);
			vh1.cache_edit_item_size_ed.setText(total+"M");
			
			if(isEdit){
				vh1.cache_edit_item_ed_select.setVisibility(View.VISIBLE);
				if (deletes.contains(totalList.get(position).videoId)) {
					vh1.cache_edit_item_ed_select.setBackgroundResource(R.drawable.item_select);
				}else{
					vh1.cache_edit_item_ed_select.setBackgroundResource(R.drawable.item_unselect);
				}
			}else{
				vh1.cache_edit_item_ed_select.setVisibility(View.GONE);
				TitleManager.getInstance().editBottom.setText("编辑");
			}
			return convertView;
		}
		/**
		 * Reads vh1, so it must be called after getView has assigned the current row's holder. The
		 * thumbnail is looked up by the MD5 of the ep string and falls back to a drawable, with no
		 * network fetch.
		 */
		private void updateImage(String ep) {
			MD5Utils md5=new MD5Utils();
			String name = md5.getMD5ofStr(ep);
			Bitmap bitmap = UtilBitmap.getImageFromSDCard(name);
			UtilsManager.getInstance().phoneUtils.imgAdaptation(vh1.cacheedit_iv_ed);
			if(bitmap!=null){
				vh1.cacheedit_iv_ed.setImageBitmap(bitmap);
			}else{
				vh1.cacheedit_iv_ed.setImageResource(R.drawable.smartimageview_horizontal);
			}
		}
		
	}
	/**
	 * Caches the widgets of one unfinished row.
	 */
	class ViewHodler{
		SmartImageView cacheedit_iv;
		TextView cacheedit_tv;
		TextView cacheedit_title;
		TextView cache_edit_itme_download;
		TextView cache_edit_itme_stroge;
		TextView cache_edit_item_progress;
		SeekBar cache_edit_item_PB;
		ImageView cache_edit_item_select;
	}
	/**
	 * Caches the widgets of one completed row.
	 */
	class ViewHodler1{
		SmartImageView cacheedit_iv_ed;
		TextView cacheedit_title_ed;
		TextView cache_edit_item_size_ed;
		ImageView cache_edit_item_ed_select;
		TextView cache_edit_item_count;
	}

	/**
	 * 开始每秒定时刷新下载列表
	 */
	public void startTiming(){
		// Pending runs are removed before re-posting, so only one loop runs. The first tick comes
		// after one second.
		if(timingTask!=null){
			handler.removeCallbacks(timingTask);
			timingState = canTiming;
			handler.postDelayed(timingTask, 1000);
		}
		
	}
	
	public void showBg(){
		// Each tab judges emptiness by its own list and shows its own empty message.
		if (ising) {
			if (unFinishList.size()<1) {
				cacheLLbg.setVisibility(View.VISIBLE);
				cacheLLbgTv.setText("暂无缓存任务");
			}else{
				cacheLLbg.setVisibility(View.GONE);
			}
		}else{
			if (finishList.size()<1) {
				cacheLLbg.setVisibility(View.VISIBLE);
				cacheLLbgTv.setText("暂无已缓存的视频");
			}else{
				cacheLLbg.setVisibility(View.GONE);
			}
		}
	}

	private boolean isDelete = true;
	/**
	 * True while the selection bar is active. Row taps then toggle ticks instead of opening,
	 * pausing or resuming.
	 */
	private boolean isSelect = false;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// In selection mode a tap only changes deletes and the row flags, and only while isEdit is
		// also true.
		if (isSelect) { // 编辑状态
			if (ising) {
				if(isEdit){
					if (!deletes.contains(unFinishList.get(position).videoId)) {
						unFinishList.get(position).setDelete(true);
						deletes.add(unFinishList.get(position).videoId);
					}else{
						unFinishList.get(position).setDelete(false);
						// The videoId is a long, which cannot narrow to int, so this call resolves
						// to remove(Object) and drops the id value rather than an index.
						deletes.remove(unFinishList.get(position).videoId);
					}
					adapterIng.notifyDataSetChanged();
				}
			}else{
				if (isEdit) {
					// With an ep open, each row toggles on its own according to its isDelete flag.
					if (isAll) {
						if (!totalList.get(position).isDelete()) {
							totalList.get(position).setDelete(true);
							deletes.add(totalList.get(position).videoId);
						}else{
							totalList.get(position).setDelete(false);
							deletes.remove(totalList.get(position).videoId);
						}
					}else{
						// In grouped mode a tap adds or removes every task that shares the row's
						// ep, fetched fresh from the database. The row's own flag records which
						// way it was toggled.
						int ep = totalList.get(position).ep;
						dao=new DaoDownload(activity);
						List<DowldFileInfo> allSameTask = dao.getAllSameTask(ep);
						if (!totalList.get(position).isDelete()) {
							for (DowldFileInfo dowldFileInfo : allSameTask) {
								dowldFileInfo.setDelete(true);
								deletes.add(dowldFileInfo.videoId);
								totalList.get(position).setDelete(true);
							}
						}else{
							for (DowldFileInfo dowldFileInfo : allSameTask) {
								dowldFileInfo.setDelete(false);
								deletes.remove(dowldFileInfo.videoId);
								totalList.get(position).setDelete(false);
							}
						}
					}
					adapter1.notifyDataSetChanged();
				}
			}
			
		}else{ // 非编辑状态
			// A tap on an unfinished row reloads the lists through initFg and then toggles the
			// task. State 1 is paused, while state -1 or -2 is resumed.
			if (ising) {
				initFg();
				dao=new DaoDownload(activity);
				// The position is rechecked because the reload can shrink the list.
				if(unFinishList.size()-1>=position){
					long  videoId = unFinishList.get(position).videoId;
					 DowldFileInfo info = dao.getFile(videoId);
					int state = info.state;
					if(state==1){
						//更新数据库中的状态为暂停，
						dao.updateState(unFinishList.get(position).videoId, -1);
						if(adapterIng!=null){
							// The list is reloaded before pauseTask, so position indexes into the
							// reloaded list.
							unFinishList = dao.getAllDowningTask();
							adapterIng.notifyDataSetChanged();
						}
						//停止下载器中的条目
						DownloadManager.getInstance().pauseTask(unFinishList.get(position).videoId, unFinishList.get(position).url);
					}else if(state==-1||state==-2){
						startTiming();
						//更新数据库中的状态为正在下载中
						dao.updateState(unFinishList.get(position).videoId, 1);
						if(adapterIng!=null){
							unFinishList = dao.getAllDowningTask();
							adapterIng.notifyDataSetChanged();
						}
						//开始下载该条目
						DowldFileInfo dowldFileInfo = dao.getFile(unFinishList.get(position).videoId);
						int size = DownloadManager.getInstance().mArrPausing.size();
						// When DownloadManager holds no paused task, a new task is started.
						// Otherwise continueTask is used, and when it fails the task is set to
						// state -2 with a toast.
						if(DownloadManager.getInstance().mArrPausing.size()<1){
							DownloadManager.getInstance().startTask(activity, dowldFileInfo.url, dowldFileInfo.fileName, dowldFileInfo.videoId, dowldFileInfo.ep,new DownloadManager.Callback() {
								
								@Override
								public void onError(String pMsg) {
									// Callback text goes through onErroring, so it is shown from
									// the handler. onComplete uses the same path for its message.
									onErroring(pMsg);
								}

								@Override
								public void onComplete() {
									onErroring("下载完成");
								}
							});
						}else{
							boolean continueTask = DownloadManager.getInstance().continueTask(unFinishList.get(position).videoId);
							if(!continueTask){
								showToast("下载失败请重新下载");
								dao.updateState(unFinishList.get(position).videoId, -2);
							}
						}
					}
				}
			}else{
				// On the completed tab the first tap opens an ep by hiding the tabs and replacing
				// totalList with all of its tasks. A tap inside the opened ep plays the video.
				if (!isAll) {
					isAll = true;
					cacheEditLL.setVisibility(View.GONE);
					cacheLinell.setVisibility(View.GONE);
					cacheViewLine.setVisibility(View.GONE);
					
					mEp = totalList.get(position).ep;
					
					dao=new DaoDownload(activity);
					totalList = dao.getAllSameTask(mEp);
					adapter1.notifyDataSetChanged();
				}else{
					adapter1.notifyDataSetChanged();
					long downId = totalList.get(position).videoId;
					// Builds the same .MP4 path as deleteFile and passes it through preferences,
					// together with the file name. The ep travels in the "play" bundle as "mid".
					String mPath = new File(UtilsManager.getInstance().filUitls.getDirDownload(),UtilsManager.getInstance().phoneUtils.getMD5Str(downId+"")+".MP4").getAbsolutePath();
					UtilsManager.getInstance().spUtils.putString("path", mPath);
					UtilsManager.getInstance().spUtils.putString("fileName", totalList.get(position).fileName);
					Intent intent=new Intent(activity,PlayDetActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("mid", totalList.get(position).ep+"");
					intent.putExtra("play", bundle);
					Globals.ISLOCALITYPLAY = true;
					startActivity(intent);
				}
			}
		}
	}
	
	/**
	 * Handler.sendMessage may be called from any thread, so download callbacks reach showToast on
	 * the handler's thread.
	 */
	private void onErroring(String pMsg){
		Message msg = Message.obtain();
		msg.obj = HmCacheEditFg.erroring;
		Bundle bundle = new Bundle();
		bundle.putString("pMsg", pMsg);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	@Override
	public void onDetach() {
		// Stops the one-second loop once the fragment leaves its activity.
		handler.removeCallbacks(timingTask);
		super.onDetach();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops canTiming refreshes from touching lists whose views are gone.
		isHandler=false;
	}
	/**
	 * Stays endTiming until startTiming sets it to canTiming. timingTask reads it on each run.
	 */
	public int timingState = endTiming;
	List<Integer> deleteNums = new ArrayList<Integer>();
	/*
	 * 删除SD卡上的文件
	 */
	public void deleteSDFile(long videoId) {
		// Deletes up to three files named i + videoId + ".txt" under a fixed directory, and
		// ignores each delete result. For example, id 42 gives "042.txt", "142.txt" and "242.txt".
		for(int i=0; i<3; i++) {
		File f = new File("/mnt/sdcard/"+ i + videoId +".txt");
		f.delete();	
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// startTiming removes any pending run first, so resuming never starts a second loop.
		startTiming();
		MobclickAgent.onPageStart(mPage); //统计页面
		MobclickAgent.onResume(activity);
	}
	@Override
	public void onPause() {
		// The timer is stopped before the page analytics end, mirroring the order in onResume.
		handler.removeCallbacks(timingTask);
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(activity);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
		// Only the bitmaps of the most recently bound holders vh and vh1 are recycled.
		if (vh!=null) {
			final RecycleLayoutTool recycle = new RecycleLayoutTool(true);
			recycle.recycleImageViewBitMap(vh.cacheedit_iv);			
		}
		if (vh1!=null) {
			final RecycleLayoutTool recycle = new RecycleLayoutTool(true);
			recycle.recycleImageViewBitMap(vh1.cacheedit_iv_ed);			
		}
	}
}

/*
 * Shows a grid of a program's episodes and lets the user queue single episodes for offline
 * download at a chosen clarity. initFg reads the program, the selected index and the poster URL
 * from the arguments, loads in-progress tasks from DaoDownload into press2list, and fills the
 * grid. MyAdapter marks each episode whose number appears in press2list. A tap in onItemClick
 * records or updates the task in the database and posts a success message to handler. It then
 * starts a thread that fetches the video URL, hands it to DownloadManager and caches the poster.
 * handler shows toasts and appends each newly queued episode to a comma-separated list kept in
 * shared preferences under the program's mid.
 */
package com.obteren.android.phone.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.db.DaoDownload;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.DownloadManager;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UidManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.CacheInfo;
import com.obteren.android.phone.obj.DetLisEpisodeInfo;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.obteren.android.phone.tool.ToastUtils;
import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.utils.MD5Utils;
import com.obteren.android.phone.utils.UtilBitmap;
import com.obteren.android.phone.utils.UtilNet;
import com.obteren.tv.coporate.Agent;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描 述：节目详情缓存页面
 */
public class DetCacheFg extends BsFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
    /**当前页面的名字*/
    private static final String mPage = "DetCacheFg";
    /**正在缓存的adapter*/
    private HmCacheEditFg.MyAdapterIng adapterIng;
    /**
     * Created once by fillView; later calls only refresh it.
     */
    MyAdapter mAdp;
    /**开启页面*/
    public OpenDetailPage openDeatailPage;
    private String mTag = DetCacheFg.class.getSimpleName();
    /**数据*/
    private DetMvInfo mDetInfo = new DetMvInfo();
    private DetMvInfo mDetMvInf;
    private ArrayList<DetLisEpisodeInfo> mLisEpdInfo = new ArrayList<DetLisEpisodeInfo>();
    /**详情页传过来的集数*/
    private int mCurrentIndex;
    private String mImgUrl;
    private WebImage mWebImage;
    private WebImage webImage;
    private DaoDownload mDao;
    private ListView listView;
    private PopupWindow popWindow;
    private boolean isdownloading = true;
    private boolean ising = true;
    private boolean isEdit = false;
    private HmCacheEditFg mCacheEditFg;
    private boolean isXing = false;
    List<String> deletes = new ArrayList<String>();
    List<CacheInfo> cacheInfoList = new ArrayList<CacheInfo>();
    /**
     * Clarity code passed to Agent.getVideoURL; it starts as "dhi" and is changed by the clarity
     * popup list.
     */
    private String clarity = "dhi";
    /**正在缓存的item处理*/
    private TextView itemTv;
    private RelativeLayout itemRl;
    private ImageView itemIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Paired with the removal in onDestroy, so the activity stays on the UtilActivity stack for
	// the fragment's lifetime.
	UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	return super.onCreateView(R.layout.detail_cache, inflater, container, savedInstanceState);
    }
    /**
     * 功能描述:传递数据
     */
    public void setData(DetMvInfo pDetMvInfo, Object object,int pCurrentIndex) {	
	this.mDetMvInf = pDetMvInfo;
	this.mCurrentIndex=pCurrentIndex;
	//获取正在下载的任务
	DaoDownload mDao = new DaoDownload(activity);
	List<DowldFileInfo> list = mDao.getAllingTask();
	press2list.clear();
	if(list.size() > 0){
	    Iterator<DowldFileInfo> iterator = list.iterator();
	    while (iterator.hasNext()) {
		DowldFileInfo dowldFileInfo = iterator.next();
		press2list.add(dowldFileInfo.currntIndex+"");
		
	    }
	    
	}
	
    }
    /**
     * 功能描述:填充Item数据
     */
    public void fillView() {
	// Needs mDetMvInf set and tvCount injected. With 12 videos the header reads 共12集 and the last
	// entry is titled "12". Entries are appended to mLisEpdInfo on each call, and only the one at
	// index mCurrentIndex is flagged selected.
	if (mDetMvInf != null && mDetMvInf.videos.length > 0) {
	    tvCount.setText("共" + mDetMvInf.videos.length+"集");
	    for (int i = 0; i < mDetMvInf.videos.length; i++) {
		DetLisEpisodeInfo tInfo = new DetLisEpisodeInfo();
		tInfo.title = (i + 1) + "";
		if (i == mCurrentIndex) {
		    tInfo.isSelected = true;
		}
		mLisEpdInfo.add(tInfo);
	    }
	    if (mAdp == null) {
		mAdp = new MyAdapter();
		mgridview.setAdapter(mAdp);
		mgridview.setOnItemClickListener(this);
	    }
	    mAdp.notifyDataSetChanged();
	}
    }
    
    /**公共方法*/
    public String getRst() {
    	return result;
    }
    /**开启详情页*/
    interface OpenDetailPage {
    	void openPage();
    }
    /**给全局变量值*/
    public void setRst(String rst) {
    	this.result = rst;
    }
	private String info;
	private String info2;
	private String mmUri;
	private String mtUrl;
	private String tUrl;
    
    /**
     * 功能描述:初始化Fragment
     */
    @Override
    protected void initFg() {
	//判断当前页面
	boolean isShow = UtilsManager.getInstance().spUtils.getBoolean("isShow", true);
	TitleManager.getInstance().init(activity);
	
	// When the isShow preference is false, none of the setup below runs, so the grid, the
	// arguments and the clarity popup are left untouched.
	if(isShow){
	
	cacheEdit_rl.setVisibility(View.GONE);
	cache_ll.setVisibility(View.VISIBLE);
	
	TitleManager.getInstance().showCacheTitle("选择离线剧集");
	TitleManager.getInstance().titleLeft.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(final View v) {
		activity.onBackPressed();
	    }
	});
	// Values from the arguments replace anything setData stored; the keys must match those the
	// caller put in the bundle.
	mDetMvInf = (DetMvInfo)getArguments().get("mDetMvInfo");
	mCurrentIndex = getArguments().getInt("pCurrentIndex");
	mImgUrl = getArguments().getString("mImgUrl");
	//获取正在下载的任务
	DaoDownload mDao = new DaoDownload(activity);
	List<DowldFileInfo> list = mDao.getAllingTask();
	press2list.clear();
	if(list.size() > 0){
	    Iterator<DowldFileInfo> iterator = list.iterator();
	    while (iterator.hasNext()) {
		DowldFileInfo dowldFileInfo = iterator.next();
		press2list.add(dowldFileInfo.currntIndex+"");
	    
	    }
	}
	
	fillView();
	
	//为高清标清添加pop
	mCacheEditFg = new HmCacheEditFg();
	
	pop_iv.setOnClickListener(this);
	msgList = new ArrayList<String>();
	msgList.add("标清");
	msgList.add("高清");
	msgList.add("超清");
	
	// The clarity list view is built once here and reused as the popup's content in onClick.
	listView = new ListView(activity);
	listView.setVerticalScrollBarEnabled(false);
	listView.setAdapter(new MyListAdapter());
	listView.setDivider(null);
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view,
		    int position, long id) {
	    	tvInput.setText(msgList.get(position));
	    	// Maps the label to the request code: 标清 gives "dsd", while 高清 and 超清 both give "dhi".
	    	if (msgList.get(position).equals("标清")) {
			clarity = "dsd";
		} else if(msgList.get(position).equals("高清")){
			clarity = "dhi";
		}else if(msgList.get(position).equals("超清")){
			clarity = "dhi";
		}
	    	popWindow.dismiss();
	    }
	});
	
	}
    }
    /** 
     * 功能描述:加载网络数据
     */
    @Override
    protected void loadData() {
    }
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.pop_iv:
	    // The popup is built on the first tap, when pop_rl already has a measured size. It is as
	    // wide as pop_rl and three times its height, one row for each clarity entry.
	    if (popWindow == null) {
	    	popWindow = new PopupWindow(listView, pop_rl.getWidth(),
	    		pop_rl.getHeight() * 3);
		popWindow.setContentView(listView); // 设置布局文件
		popWindow.setOutsideTouchable(true);
		popWindow.setTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(getResources().getDrawable(
			R.drawable.cache_pop_bg)); // 必须设置背景才能响应外部触摸
	    }
		popWindow.showAsDropDown(pop_rl,0,2);
	    break;
	case R.id.title_main_left:
	    activity.onBackPressed();
	    break;	  
	default:
	    break;
	}
	
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
    	// The tapped cell is highlighted first, and its views are kept in fields so cancleCache
    	// can undo the highlight when the download is refused.
    	itemTv = (TextView)view.findViewById(R.id.detail_episode_item_txt);
    	itemRl = (RelativeLayout)view.findViewById(R.id.detail_episode_lin_root);
    	itemIv = (ImageView)view.findViewById(R.id.detail_grd_item_iv);
    //设置背景
	itemRl.setBackgroundColor(getResources().getColor(R.color.cache_press2));
	itemIv.setVisibility(View.VISIBLE);
	
	if (!UtilsManager.getInstance().netUtils.isNetworkAvailable()) {
	    ToastUtils.show(activity, "请连接网络..", 0);
	    cancleCache();
	} else {
		
	DaoDownload mDao = new DaoDownload(activity);
	
	//已有记录时按文件状态提示
	if(mDao.isHasFile(mDetMvInf.videos[position])){			
	//找到保存的文件的state
	//判断文件的状态	
		DowldFileInfo dowInfo = mDao.getFile(mDetMvInf.videos[position]);
		// States -1 and 1 both report the episode as already in the download list, and 0 reports
		// it as downloaded; any other state shows nothing.
		switch (dowInfo.state) {
		case -1:								
		    ToastUtils.show(activity,"此集已在下载列表",0);
		    break;
		case 0:
		    ToastUtils.show(activity, "此集已下载", 0);								    
		    break;
		case 1:								
		    ToastUtils.show(activity,"此集已在下载列表",0);
		    break;
		}
	    }else{
	    // Episode numbers are 1-based: tapping the first cell (position 0) makes mCurrentIndex 1,
	    // so videos[mCurrentIndex - 1] is the same entry as videos[position].
	    mCurrentIndex = position + 1;
	    UtilNet.NetState network = UtilsManager.getInstance().netUtils.getNetworkState();
		// On mobile data the download is refused unless the isInternet preference has been set to
		// true.
		if(network.equals(UtilNet.NetState.netWorkMobile)){
			boolean isInternet = UtilsManager.getInstance().spUtils.getBoolean("isInternet", false);
			if(!isInternet){
				cancleCache();
				ToastUtils.show(activity, "当前网络为2g/3g网络,不允许下载", 0);
				return ;
			}
		}
	    
		mCurrentIndex = position + 1;
	    //1.判断是否有这个文件
		if(!mDao.isFileTwo(mDetMvInf.videos[position])){
	    DowldFileInfo mInfo = new DowldFileInfo(mDetMvInf.videos[mCurrentIndex - 1], mDetMvInf.title + "." + mCurrentIndex, null, null, 0l,1,(int)mDetMvInf.mid,mCurrentIndex);	    
	    //2.保存文件
	    mDao.saveFile(mInfo);	    
		}else{
	    //3.更新文件的状态
			mDao.updateState(mDetMvInf.videos[mCurrentIndex-1],1);
		}
		//4.显示用户添加任务成功
		Message msg = Message.obtain();
	    msg.obj = "添加下载任务成功，缓存中";
	    msg.what = 200;
	    handler.sendMessage(msg);
		
		//5.在新线程中获取下载地址并新建下载任务
		final int tIndex = mCurrentIndex;
		new Thread(new Runnable(){
		    private Bitmap bitmap;

			@Override
		    public void run() {		
				String tUri;
				try {
				    // clarity is read when the thread runs, not when the cell was clicked; the
				    // episode index is copied at click time.
				    tUri = Agent.getVideoURL(activity, UidManager.getInstance().getUid(), mDetMvInf.sid, tIndex, clarity, "mp4");
				} catch (Exception e) {
					//用户点击了缓存但没有获取到下载地址,则提示重试
					Message msg = Message.obtain();
					msg.obj = "获取下载地址失败,请重试";
					msg.what = 404;
					handler.sendMessage(msg);
					return;
				}


				LgUitls.i(mPage, "播放地址："+tUri);
				DownloadManager.getInstance().init(activity);
				// Both callbacks reach the UI only through handler messages; a 404 message carries
				// the error text from DownloadManager.
				DownloadManager.getInstance().startTask(activity, tUri,mDetMvInf.title + "." + tIndex,mDetMvInf.videos[tIndex-1], (int)mDetMvInf.mid, new DownloadManager.Callback() {
					@Override
					public void onError(String pMsg) {
						
						Message msg = Message.obtain();
						msg.obj = pMsg;
						msg.what = 404;
						handler.sendMessage(msg);
					}

					@Override
					public void onComplete() {
						// 显示用户添加任务成功
						Message msg = Message.obtain();
						msg.obj = "添加下载任务成功，缓存中";
						msg.what = 200;
						handler.sendMessage(msg);
					}
				});
		    try {
		    	// 缓存海报
		    	long mid = mDetMvInf.mid;
			    MD5Utils md5 = new MD5Utils();
			    String name = md5.getMD5ofStr(mDetMvInf.mid+"");
			    bitmap = UtilBitmap.getImageFromSDCard(name);
			if(bitmap == null){
			    mWebImage = new WebImage(mImgUrl,(int)Globals.home_grid_item_img_width, (int)Globals.home_grid_item_img_heigh);
			    bitmap = mWebImage.getBitmap(activity);
			    UtilBitmap.saveImage(bitmap, name);
			    }

		    } catch (Exception e) {
				LgUitls.e("ERROR","保存失败");
				if (Globals.EXCEPTIONTEST) {
				    e.printStackTrace();
				}
		    }
		    
				
		}
	    }).start();
		
	    }
	}
	
 
	
	
    }
    
    /**取消圆点点*/
    private void cancleCache() {
	// Resets the cell from the last onItemClick to its default text colour and background and
	// hides its icon.
	if(itemTv != null && itemRl != null && itemIv != null){
	itemTv.setTextColor(getResources().getColor(R.color.someblack));
	}
	itemRl.setBackgroundResource(R.drawable.detail_episode_item_bg_defalut);
	itemIv.setVisibility(View.GONE);
	
    }
    /**
     * 功能描述:剧集列表适配器
     */
    class MyAdapter extends BaseAdapter {
	private TextView tv;
	private ImageView iv;

	@Override
	public int getCount() {
	    // The count comes from mDetMvInf.videos, so mDetMvInf must be set before the grid lays
	    // out.
	    return mDetMvInf.videos.length;
	}

	@Override
	public Object getItem(int position) {
	    return null;
	}

	@Override
	public long getItemId(int position) {
	    return 0;
	}

	/**
	 * 功能描述:数据适配器
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // A fresh cell is inflated on every call instead of reusing convertView, so no marking
	    // carries over between positions. Cells whose 1-based number is in press2list get the
	    // pressed background and the visible icon.
	    View view = View.inflate(activity, R.layout.detail_episode_item, null);
	    RelativeLayout detail_root = (RelativeLayout) view
		    .findViewById(R.id.detail_episode_lin_root);
	    tv = (TextView) view.findViewById(R.id.detail_episode_item_txt);
	    tv.setText((position + 1) + "");
	    iv = (ImageView) view.findViewById(R.id.detail_grd_item_iv);
	    if(press2list.size() > 0){
		if(press2list.contains((position + 1)+"")){
		    detail_root.setBackgroundColor(getResources().getColor(
			    R.color.cache_press2));
		    iv.setVisibility(View.VISIBLE);
		    
		}
	    }
	    return view;
	    
	}
    }
    /**
     * Holds the label view of a clarity row and is stored as that row's tag.
     */
    static class ViewHolder {
	TextView msg;

    }

    /**
     * 功能描述:清晰度列表适配器
     */
    class MyListAdapter extends BaseAdapter {
	@Override
	public int getCount() {
	    return msgList.size();
	}

	@Override
	public Object getItem(int position) {
	    return null;
	}

	@Override
	public long getItemId(int position) {
	    return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder vh;
	    if (convertView == null) {
		convertView = View
			.inflate(activity, R.layout.detail_cache_list_item, null);
		vh = new ViewHolder();
		vh.msg = (TextView) convertView.findViewById(R.id.tv_msg_item);
		convertView.setTag(vh);
	    } else {
		vh = (ViewHolder) convertView.getTag();
	    }
	    vh.msg.setText(msgList.get(position));
	    // The row matching tvInput's current text is drawn orange and the others black, so the
	    // popup shows the active clarity.
	    if(tvInput.getText().equals(msgList.get(position))){
    	    	vh.msg.setTextColor(getResources().getColor(R.color.orange));
    	    }else{
    	    	vh.msg.setTextColor(getResources().getColor(R.color.someblack));
    	    }
	    //设置宽高
	    	ViewGroup.LayoutParams lp = vh.msg.getLayoutParams();
	    	lp.width = pop_rl.getWidth();
	    	lp.height = pop_rl.getHeight();
	    	vh.msg.setLayoutParams(lp);
	    return convertView;
	}
	
    }

    /** 这是可用的Runtime */
    public static long getAvailRam(Context pCtx) {
	// Returns free memory in bytes as reported by ActivityManager.MemoryInfo.availMem.
	ActivityManager am = (ActivityManager) pCtx
		.getSystemService(Context.ACTIVITY_SERVICE);
	ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
	am.getMemoryInfo(outInfo);
	return outInfo.availMem;
    }

    /** 这是总Runtime */
    public static long getTotalRam(Context pCtx) {
	File file = null;
	FileInputStream fis = null;
	BufferedReader bufferedReader = null;
	long totalMemorySize = 0;
	try {
	    file = new File("/proc/meminfo");
	    fis = new FileInputStream(file);
	    bufferedReader = new BufferedReader(new InputStreamReader(fis));
	    // Only the first line of /proc/meminfo is read, and only its digits are kept before
	    // converting kB to bytes. For example, "MemTotal: 2048 kB" gives 2048 * 1024 = 2097152.
	    String totalMemoryLine = bufferedReader.readLine();
	    StringBuffer stringBuffer = new StringBuffer();
	    for (char chat : totalMemoryLine.toCharArray()) {
		if (chat <= '9' && chat >= '0') {
		    stringBuffer.append(chat);
		}
	    }
	    totalMemorySize = Integer.parseInt(stringBuffer.toString()) * 1024L;

	} catch (Exception e) {
	    if (Globals.EXCEPTIONTEST) {
		e.printStackTrace();
	    }
	    MobclickAgent.reportError(pCtx, e);
	} finally {
	    try {
		// Closing the reader also closes fis through the wrapped InputStreamReader, so fis is
		// closed directly only when the reader was never created.
		if (bufferedReader != null) {
		    bufferedReader.close();
		} else if (fis != null) {
		    fis.close();
		}
	    } catch (Exception e) {
		if (Globals.EXCEPTIONTEST) {
		    e.printStackTrace();
		}
	    }
	}
	return totalMemorySize;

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
    public void onResume() {
	super.onResume();
	// Page tracking starts here and ends in onPause under the same mPage name.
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
    public void onDestroy() {
	super.onDestroy();
	UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);

    }
    
    /**
     * Message codes: 200 means the task was added and 404 means it failed; both show msg.obj as a
     * toast.
     */
    Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				showToast((String)msg.obj);
				// Stores mCurrentIndex, which is the 1-based episode number. The contains check stops
				// the duplicate 200 message from adding the entry twice.
				if(!press2list.contains(mCurrentIndex+"")){
					press2list.add(mCurrentIndex+"");
					// The list saved earlier for this program is read back first, so a reopened
					// page adds to it. The list starts on the first success, so positions 0 then 3
					// give "0,3".
					if(info2 == null){
						info2 = UtilsManager.getInstance().spUtils.getString(mDetMvInf.mid+"");
					}
					if(info2 == null){
						info2 = "";
						info2 = info2+(mCurrentIndex-1);
						 
					}else{
						info2=info2+","+(mCurrentIndex-1);
					}
					
					UtilsManager.getInstance().spUtils.putString(mDetMvInf.mid+"", info2);
				}
				break;
			case 404:
				showToast((String)msg.obj);
				break;
			default:
				break;
			}
		}
	};
	private String result = "hi";
	List<String> press1list = new ArrayList<String>();
	/**
	 * Holds 1-based episode numbers as strings for episodes that are queued or in progress;
	 * MyAdapter reads it to mark cells.
	 */
	List<String> press2list = new ArrayList<String>();
	private List<String> msgList;
	List<String> list = new ArrayList<String>();
	/**
	 * Views bound by DetCacheFg$$ViewInjector.inject and set back to null by its reset.
	 */
	@InjectView(R.id.detail_episode_grd)GridView  mgridview;
	@InjectView(R.id.tv_input)TextView tvInput ;
	@InjectView(R.id.cache_ll)LinearLayout cache_ll ;
	@InjectView(R.id.cache_edit_ed)TextView editEd ;
	@InjectView(R.id.cacheedit_ll)LinearLayout cacheeditLl ;
	@InjectView(R.id.cacheedit_tv)TextView editTv ;
	@InjectView(R.id.cacheedit_listview_ed)ListView editListviesEd ;
	@InjectView(R.id.cacheedit_tv_alldelete)TextView allDelete ;
	@InjectView(R.id.cacheedit_tv_onedelete)TextView oneDelete ;
	@InjectView(R.id.detail_cache_count_tv)TextView tvCount;
	
	@InjectView(R.id.cacheedit_listview_ing)ListView editListviesIng ;
	@InjectView(R.id.cacheEdit_rl)RelativeLayout cacheEdit_rl ;
	
	@InjectView(R.id.cache_edit_ing)TextView editIng ;
	
	@InjectView(R.id.cache_edit_pop_rl)RelativeLayout pop_rl;
	  
	@InjectView(R.id.pop_iv)ImageView pop_iv;
	List<DowldFileInfo> finishList;
	List<DowldFileInfo> unFinishList;
}

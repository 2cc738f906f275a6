/*
 * Shows the user's play history in a ListView split into today, within a week and older, and lets
 * the user select and delete records. loadData asks MHistoryData for records. updateUi appends
 * them to list, and initData posts the rank task, which sorts list newest first, fills nowList,
 * weekList and oldList, and sends message 11 so the handler binds MyAdapter. Selected mids collect
 * in deletes, which the adapter, the click handlers and deleteData all share. A successful
 * HstdetInfo reply removes those records from list and reruns rank with isDelete set, so the edit
 * controls follow what remains.
 */
package com.obteren.android.phone.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.data.MHistoryData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.HstdetInfo;
import com.obteren.android.phone.obj.MReturnHistory;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.obj.MyHistoryReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.utils.StringUtils;
import com.obteren.android.phone.view.ErrorV;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyHstFg extends BsFragment implements AdapterView.OnItemClickListener, OnClickListener, UILis {
	@InjectView(R.id.my_history_listView)
	ListView mHistorylv;
	@InjectView(R.id.history_relativeLayout)
	RelativeLayout mHistoryRelativeLayout;
	@InjectView(R.id.history_tv_alldelete)
	TextView mHistoryAll;
	@InjectView(R.id.history_tv_onedelete)
	TextView mHistoryOne;
	private TextView historyTitle;
	private TextView historyTime;
	@InjectView(R.id.my_collect_emptyview)
	ErrorV mErrorView;
	@InjectView(R.id.history_rl)
	LinearLayout mHistoryrl;
	@InjectView(R.id.history_tv_allCancel)
	TextView mHistoryAllCancel;
	@InjectView(R.id.history_tv_allDelete)
	TextView mHistoryAllDelete;
	@InjectView(R.id.history_ll)
	LinearLayout mHistoryll;
	@InjectView(R.id.history_ll_change)
	LinearLayout mHistoryllChange;
	private int mWidth;
	private int mHeight;
	private float width;
	private float height;
	private MyAdapter adapter;
	private MReturnHistory mRnHistory;
	private String mUrl = null;
	private WebImage mWebImage;
	private SmartImageView historyImg;
	private boolean ising = true;
	private ImageView historySelect;
	private boolean isEdit = false;
	/**
	 * Holds every loaded record. rank reorders it in place newest first, so its order matches the
	 * three bucket lists laid end to end, which onItemClick depends on.
	 */
	private ArrayList<MReturnHistory> list = new ArrayList<MReturnHistory>();
	/**
	 * Holds records watched today and is filled only by rank. Together with weekList and oldList
	 * it drives MyAdapter's row layout.
	 */
	List<MReturnHistory> nowList = new ArrayList<MReturnHistory>();
	List<MReturnHistory> weekList = new ArrayList<MReturnHistory>();
	List<MReturnHistory> oldList = new ArrayList<MReturnHistory>();
	private WebImage webImage;
	/**
	 * Bound to the looper of the thread that constructs the fragment; message 11 is sent by rank
	 * once the buckets are filled.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int tag = msg.what;
			switch (tag) {
			case 11:
				updateUI();
				// isDelete is true only when this pass follows a successful deletion, so the edit
				// button and bars are adjusted to whether any records remain. After a fresh load,
				// updateUi has already done that.
				if (isDelete) {
					if (list.size() > 0) {
						TitleManager.getInstance().editBottom.setVisibility(View.VISIBLE);
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} else {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						// With nothing left, shows the empty-history layout and hides the edit
						// button and both action bars.
						mHistoryrl.setVisibility(View.VISIBLE);
						TitleManager.getInstance().editBottom.setVisibility(View.GONE);
						mHistoryll.setVisibility(View.GONE);
						mHistoryllChange.setVisibility(View.GONE);
					}
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Rebuilds the three date buckets from list. Because it is posted through handler, it and the
	 * redraw it triggers run one after the other on the same thread.
	 */
	Runnable rank = new Runnable() {
		@Override
		public void run() {
			nowList.clear();
			weekList.clear();
			oldList.clear();
			// Clearing deletes here means every rebuild starts with nothing selected.
			deletes.clear();
			String refFormatNowDate = refFormatNowDate(System.currentTimeMillis());
			// The yyyyMMdd string is read as a number, so two times on the same calendar day give
			// equal values.
			long currteTime = Integer.parseInt(refFormatNowDate);
			// Exchange sort: each later record newer than the one at j is swapped forward, e.g.
			// times 5, 9, 7 become 9, 5, 7 and then 9, 7, 5.
			for (int j = 0; j < list.size() - 1; j++) {
				for (int k = j + 1; k < list.size(); k++) {
					long sub = list.get(j).time - list.get(k).time;
					if (sub < 0) {
						//交换列表中的数据，使数据按照时间从新到旧排序
						swap(list, j, k);
					}
				}
			}
			//排序完成之后，按今天、一周内和更早进行归类
			for (int i = 0; i < list.size(); i++) {
				String refFormatOldDate = refFormatNowDate(list.get(i).time);
				long oldTime = Long.parseLong(refFormatOldDate);
				// A record from the same day goes to today. Otherwise up to seven whole days back
				// goes to the week bucket, and anything further, or an unparsable date, goes to
				// older.
				if (oldTime == currteTime) {
					nowList.add(list.get(i));
				} else {
					long timeBetween = daysBetween(refFormatNowDate, refFormatOldDate);
					if (timeBetween <= 7) {
						weekList.add(list.get(i));
					} else {
						oldList.add(list.get(i));
					}
				}
			}
			Message msg = Message.obtain();
			msg.what = 11;
			handler.sendMessage(msg);
		}
	};
	private static final String mPage = "MyHstFg";

	/**
	 * Registers the host activity with the UtilsManager activity stack, then lets BsFragment
	 * inflate my_history_fg.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
		return super.onCreateView(R.layout.my_history_fg, inflater, container, savedInstanceState);
	}

	/**
	 * Wires the list and action-bar clicks to this fragment and sets up the shared title bar. The
	 * edit button stays hidden until updateUi finds at least one record, and the error view's
	 * refresh button reruns loadData.
	 */
	@Override protected void initFg() {
		mHistorylv.setOnItemClickListener(this);
		mHistoryAll.setOnClickListener(this);
		mHistoryOne.setOnClickListener(this);
		mHistoryAllCancel.setOnClickListener(this);
		mHistoryAllDelete.setOnClickListener(this);
		TitleManager.getInstance().init(activity);
		TitleManager.getInstance().showMyHistoryTitle("播放记录");
		TitleManager.getInstance().editBottom.setVisibility(View.GONE);
		mErrorView.setRefreshBtnOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		TitleManager.getInstance().titleLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});

	}

	/**
	 * Switches the error view to its loading state and requests the history with query type
	 * MHSDATA, passing this fragment, a UILis, to MHistoryData.
	 */
	@Override protected void loadData() {
		if (mErrorView != null) {
			mErrorView.changeEmptyViewToLoading();
		}
		MHistoryData mHistoryD = new MHistoryData(this);
		ComDataType pDtType = new ComDataType();
		pDtType.pReqQueType = MHSDATA;
		mHistoryD.initMHSData(pDtType);
	}

	/**
	 * Posts rank with no delay rather than calling it, so the sort runs on the handler's thread
	 * after the current callback returns.
	 */
	private void initData() {
		handler.postDelayed(rank, 0);
	}

	private void swap(List<MReturnHistory> items, int index1, int index2) {
		MReturnHistory temp = items.get(index1);
		items.set(index1, items.get(index2));
		items.set(index2, temp);
	}

	/**
	 * Creates and attaches the adapter on the first call only, refreshes the rows and hides the
	 * error view. It then installs the edit button's listener again, which on each tap toggles
	 * isEdit, clears deletes and shows or hides the selection bar.
	 */
	public void updateUI() {
		if (adapter == null) {
			adapter = new MyAdapter();
			mHistorylv.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		hideEmpty();
		TitleManager.getInstance().editBottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isEdit) {
					TitleManager.getInstance().editBottom.setText("取消");
					// Same as isEdit = !isEdit; in this branch it always becomes true.
					isEdit = !isEdit ? true : false;
					deletes.clear(); // 编辑状态重新刷新！！
					mHistoryll.setVisibility(View.VISIBLE);
					mHistoryllChange.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					TitleManager.getInstance().editBottom.setText("编辑");
					isEdit = !isEdit ? true : false;
					deletes.clear();
					mHistoryll.setVisibility(View.GONE);
					mHistoryllChange.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();

				}
			}
		});

	}

	/**
	 * Formats a millisecond time as yyyyMMdd in the default time zone, so any two times on the
	 * same local day yield the same eight-digit string.
	 */
	public String refFormatNowDate(long time) {
		Date nowTime = new Date(time);
		SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyyMMdd");
		String retStrFormatNowDate = sdFormatter.format(nowTime);
		return retStrFormatNowDate;
	}

	/**
	 * Parses both yyyyMMdd strings to local midnight and divides the gap by 86400000 ms per day,
	 * rounding so a daylight-saving hour does not change the count; a gap of 604800000 ms gives 7.
	 * A parse failure returns Long.MAX_VALUE, which puts the record in the older bucket.
	 */
	private long daysBetween(String newer, String older) {
		SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyyMMdd");
		try {
			return Math.round((sdFormatter.parse(newer).getTime() - sdFormatter.parse(older).getTime()) / 86400000.0);
		} catch (ParseException e) {
			return Long.MAX_VALUE;
		}
	}

	/**
	 * Ignores header rows at 0, nowList.size()+1 and nowList.size()+weekList.size()+2. Other
	 * positions map back to a list index by dropping one for each header before them, e.g. with
	 * two today and one week record, position 6 becomes 5, then 4, then list index 3, the first
	 * older record.
	 */
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view instanceof TextView || position == 0 || position == nowList.size() + 1 || position == nowList.size() + weekList.size() + 2) {

		} else {
			//减去分组标题所占的位置
			position--;
			if (position > nowList.size()) {
				position--;
			}
			if (position > nowList.size() + weekList.size()) {
				position--;
			}
			//当前是编辑状态
			if (isEdit) {
				// In edit mode a tap toggles the record's mid in deletes together with its delete
				// flag, then redraws so the checkbox follows.
				if (!deletes.contains(Long.valueOf(list.get(position).mid))) {
					list.get(position).setDelete(true);
					//收集选中的mid
					deletes.add(Long.valueOf(list.get(position).mid));
				} else {
					//取消选中本条
					list.get(position).setDelete(false);
					deletes.remove(Long.valueOf(list.get(position).mid));
				}
				adapter.notifyDataSetChanged();
			} else {
				//非编辑则直接跳入详情页
				MvBsInfo info = new MvBsInfo();
				// Copies the record's mid, title and image url, with vid as currentIndex and
				// history_time as currentPosition, then starts the detail fragment.
				info.mid = list.get(position).mid;
				info.title = list.get(position).title;
				info.imgurl = list.get(position).imgurl;
				info.currentIndex = list.get(position).vid;
				info.currentPosition = list.get(position).history_time;
				if (info != null) {
					info.startFragment(activity);
				}
			}
		}
	}

	@Override public void onClick(View v) {
		// history_tv_alldelete and history_tv_allDelete are different ids that differ only in
		// case: the first selects every record, the second opens the confirmation dialog.
		switch (v.getId()) {
		/*
		全部删除
		 */
		case R.id.history_tv_alldelete:
			// Selecting all rebuilds deletes from every mid in list, then changeButtom swaps
			// history_ll for the history_ll_change bar.
			deletes.clear();
			for (MReturnHistory mh : list) {
				deletes.add(Long.valueOf(mh.mid));
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			changeButtom();
			break;

		/*
		删除
		 */
		case R.id.history_tv_onedelete:
			// Sends whatever mids deletes currently holds.
			deleteData();
			break;
		/*
		取消
		 */
		case R.id.history_tv_allCancel:
			// Cancel leaves edit mode without touching list; the adapter redraw hides the
			// checkboxes.
			deletes.clear();
			mHistoryllChange.setVisibility(View.GONE);
			mHistoryll.setVisibility(View.GONE);
			isEdit = false;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		/*
		清空
		 */
		case R.id.history_tv_allDelete:
			showAllDialog("将删除所有的播放记录,是否删除");
			break;
		}
	}

	/*
	全部删除
	 */
	private void changeButtom() {
		// Shows the history_ll_change bar in place of history_ll; only the select-all branch calls
		// this.
		mHistoryllChange.setVisibility(View.VISIBLE);
		mHistoryll.setVisibility(View.GONE);

	}

	/*
	将所有弹窗中事件
	 */
	private void showAllDialog(String text) {
		// Builds a dialog on the dialog_title layout. Cancel leaves edit mode and drops the
		// selection; confirm leaves edit mode and sends deletes through deleteData before closing.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog dialog = builder.create();
		View view = View.inflate(activity, R.layout.dialog_title, null);
		TextView dialog_title = (TextView) view.findViewById(R.id.dialog_tv_title);
		dialog_title.setText(text);
		dialog.setView(view);
		TextView dialog_cacle = (TextView) view.findViewById(R.id.dialog_tv_cacle);
		TextView dialog_true = (TextView) view.findViewById(R.id.dialog_tv_true);
		dialog_cacle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHistoryllChange.setVisibility(View.GONE);
				mHistoryll.setVisibility(View.GONE);
				isEdit = false;
				TitleManager.getInstance().editBottom.setText("编辑");
				deletes.clear();
				adapter.notifyDataSetChanged();
				dialog.dismiss();
			}

		});
		dialog_true.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHistoryllChange.setVisibility(View.GONE);
				mHistoryll.setVisibility(View.GONE);
				isEdit = false;
				deleteData();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override public void onDetach() {
		super.onDetach();
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		if (rank != null) {
			// Removing rank stops a posted rebuild from touching the views after they are gone.
			handler.removeCallbacks(rank);
		}
		// historyImg holds the image view of the most recently bound row, so only that one is
		// recycled here.
		new RecycleLayoutTool(true).recycleImageViewBitMap(historyImg);
	}

	/**
	 * Dispatches on the reply type: MyHistoryReturn carries loaded records, HstdetInfo the outcome
	 * of a deletion, and anything else just shows the empty-history layout.
	 */
	@Override public void updateUi(Object pInfo) {
		if (pInfo instanceof MyHistoryReturn) {
			MyHistoryReturn mHisReturn = (MyHistoryReturn) pInfo;
			if (mHisReturn != null) {
				//播放记录获取成功
				if (mHisReturn.success) {
					if (pInfo instanceof MyHistoryReturn) {
						// Records are appended to list, not swapped in. isDelete is reset so the
						// handler leaves the edit controls alone after this rank pass.
						list.addAll(mHisReturn.source);
						hideEmpty();
						if (list.size() > 0) {
							TitleManager.getInstance().editBottom.setVisibility(View.VISIBLE);
							isDelete = false;
							initData();
						} else {
							mHistoryrl.setVisibility(View.VISIBLE);
							TitleManager.getInstance().editBottom.setVisibility(View.GONE);
							mHistoryll.setVisibility(View.GONE);
							mHistoryllChange.setVisibility(View.GONE);
						}
					}
				} else if (mHisReturn.failed) {
					hideEmpty();
					mHistoryrl.setVisibility(View.VISIBLE);
					TitleManager.getInstance().editBottom.setVisibility(View.GONE);
					mHistoryll.setVisibility(View.GONE);
					mHistoryllChange.setVisibility(View.GONE);
				}
			}
		} else if (pInfo instanceof HstdetInfo) {
			//播放记录删除接口成功
			HstdetInfo mHstdetInfo = (HstdetInfo) pInfo;
			if (mHstdetInfo.success) {
				// Every record whose mid is in deletes is removed from list before rank rebuilds
				// the buckets with isDelete set.
				for (int i = 0; i < deletes.size(); i++) {
					for (int j = 0; j < list.size(); j++) {
						long mMid = list.get(j).mid;
						if (mMid == deletes.get(i)) {
							list.remove(j);
						}
					}
				}
				deletes.clear();
				isDelete = true;
				initData();

			} else {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// On failure list and deletes stay as they were, so the same selection can be sent
				// again.
				showToast("删除失败");
			}

		} else {
			hideEmpty();
			mHistoryrl.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the error view in its no-network state with the data-exception message and reports the
	 * message to MobclickAgent. onFailed does the same with the no-network message and the
	 * Throwable.
	 */
	@Override public void onDataException(String dataException) {
		showNotNetEmpty(R.string.data_exception_str);
		MobclickAgent.reportError(activity, dataException);
	}

	@Override public void onLoading(long count, long current) {

	}

	@Override public void onFailed(Throwable t, int errorNo, String strMsg) {
		showNotNetEmpty(R.string.no_net_str);
		MobclickAgent.reportError(activity, t);
	}

	private void showNotDataEmpty() {
		if (mHistoryRelativeLayout.getVisibility() != View.GONE) {
			mHistoryRelativeLayout.setVisibility(View.GONE);
		}
		if (mErrorView.getVisibility() != View.VISIBLE) {
			mErrorView.setVisibility(View.VISIBLE);
			mErrorView.changeEmptyViewToLoaded();
		}
	}

	private void showNotNetEmpty(int pMsgId) {
		mHistoryRelativeLayout.setVisibility(View.GONE);
		mErrorView.setVisibility(View.VISIBLE);
		mErrorView.changeEmptyViewToNoNet(pMsgId);
	}

	/**
	 * Shows the history layout and hides the error view, setting each only when it is not already
	 * in that state.
	 */
	private void hideEmpty() {
		if (mHistoryRelativeLayout.getVisibility() != View.VISIBLE) {
			mHistoryRelativeLayout.setVisibility(View.VISIBLE);
		}
		if (mErrorView.getVisibility() != View.GONE) {
			mErrorView.setVisibility(View.GONE);
		}

	}

	@Override public void onResume() {
		super.onResume();
		// Starts the page-view record under mPage; onPause ends it, so the two calls stay paired.
		MobclickAgent.onPageStart(mPage);
		MobclickAgent.onResume(activity);
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPage);
		MobclickAgent.onPause(activity);
	}

	/**
	 * Query type keys written into ComDataType.pReqQueType: MHSDATA for loading, DETMHSDATA for
	 * deleting.
	 */
	public static String MHSDATA = "MHSDATA";
	public static String DETMHSDATA = "DETMHSDATA";
	public static int MHSDATATYPE = 1;
	public static int DETMHSDATATYPE = 2;

	/**
	 * Builds a DETMHSDATA request carrying the user id, the selected mids and the device MAC
	 * address.
	 */
	public void deleteData() {
		MHistoryData mHistoryD = new MHistoryData(this);
		ComDataType pDtType = new ComDataType();
		pDtType.pReqQueType = DETMHSDATA;
		//获取手机号码
		String phoneNum = UtilsManager.getInstance().spUtils.getString("phoneNum");
		String otherNum = UtilsManager.getInstance().spUtils.getString("userId");
		String id;
		// The stored phone number wins, then userId; with neither, the id sent is an empty string.
		if (phoneNum != null && !phoneNum.isEmpty()) {
			id = phoneNum;
		} else if (otherNum != null && !otherNum.isEmpty()) {
			id = otherNum;
		} else {
			id = "";
		}
		String data = "";
		// Joins the mids with commas and no trailing comma, e.g. deletes 5, 9, 12 gives "5,9,12".
		// An empty selection gives an empty string.
		for (int i = 0; i < deletes.size(); i++) {
			if (i == deletes.size() - 1) {
				data += deletes.get(i);
			} else {
				data += deletes.get(i) + ",";
			}
		}
		String mac = UtilsManager.getInstance().phoneUtils.getLocalMacAddress();

		mHistoryD.detMHSData(pDtType, id, data, mac);
	}

	/**
	 * Holds the mids of the records currently selected for deletion, shared by the row checkboxes,
	 * the click handlers, deleteData and the delete reply.
	 */
	List<Long> deletes = new ArrayList<Long>();
	/**
	 * Set true only before the rank pass that follows a successful deletion; the handler reads it
	 * to update the edit controls.
	 */
	private boolean isDelete = false;
	/*
	登录的情况
	 */
	private boolean isLogin = false;

	/**
	 * Lays rows out as today's header, today's records, the week header, week records, the older
	 * header and older records. The three headers are always counted, and a header whose group is
	 * empty is set GONE.
	 */
	class MyAdapter extends BaseAdapter {
		private MReturnHistory mHistory;
		private Bitmap bitmap;

		@Override public int getCount() {
			// Three header rows plus every record, e.g. two today, none this week and one older
			// gives 6.
			int num = 3;
			if (nowList.size() > 0) {
				num += nowList.size();

			}
			if (weekList.size() > 0) {
				num += weekList.size();
			}
			if (oldList.size() > 0) {
				num += oldList.size();
			}
			return num;
		}

		@Override public Object getItem(int position) {
			return null;
		}

		@Override public long getItemId(int position) {
			return 0;
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {

			if (position == 0) {
				//今天的标题栏
				LinearLayout layout = (LinearLayout) View.inflate(activity,
						R.layout.my_history_item_now, null);
				layout.setClickable(false);
				if (nowList.size() > 0) {
					layout.setVisibility(View.VISIBLE);
				} else {
					layout.setVisibility(View.GONE);
				}
				return layout;

			} else if (position == nowList.size() + 1) {
				//一周前标题栏
				LinearLayout item_week = (LinearLayout) View.inflate(activity,
						R.layout.my_history_item_now, null);
				ImageView iv = (ImageView) item_week.findViewById(R.id.history_item_now_iv);
				TextView tv = (TextView) item_week.findViewById(R.id.history_item_now_tv);
				iv.setImageResource(R.drawable.week);
				tv.setText("一周前");
				item_week.setClickable(false);
				if (weekList.size() > 0) {
					item_week.setVisibility(View.VISIBLE);
				} else {
					item_week.setVisibility(View.GONE);
				}
				return item_week;

			} else if (position == nowList.size() + weekList.size() + 2) {
				//很久前标题栏
				LinearLayout item_old = (LinearLayout) View.inflate(activity,
						R.layout.my_history_item_now, null);
				ImageView iv = (ImageView) item_old.findViewById(R.id.history_item_now_iv);
				TextView tv = (TextView) item_old.findViewById(R.id.history_item_now_tv);
				iv.setImageResource(R.drawable.week);
				tv.setText("很久前");
				item_old.setClickable(false);
				if (oldList.size() > 0) {
					item_old.setVisibility(View.VISIBLE);
				} else {
					item_old.setVisibility(View.GONE);
				}
				return item_old;

			} else {
				//子节点
				if (nowList.size() > 0 && position <= nowList.size()) {
					int newPosition = position - 1;
					mHistory = nowList.get(newPosition);

				} else if (weekList.size() > 0
						&& position <= weekList.size() + 1 + nowList.size()) {
					int newPosition = position - 1 - 1 - nowList.size();
					mHistory = weekList.get(newPosition);

				} else if (oldList.size() > 0
						&& position <= weekList.size() + 1 + nowList.size() + 1
						+ oldList.size()) {
					int newPosition = position - 1 - 1 - nowList.size() - 1
							- weekList.size();
					mHistory = oldList.get(newPosition);

				}
				//普通节点
				View view = View.inflate(activity, R.layout.my_history_listview_item, null);
				historyImg = (SmartImageView) view.findViewById(R.id.history_imag);
				historyTitle = (TextView) view.findViewById(R.id.history_item_title);
				historyTime = (TextView) view.findViewById(R.id.history_time);
				historySelect = (ImageView) view.findViewById(R.id.history_item_select);
				UtilsManager.getInstance().phoneUtils.imgAdaptation(historyImg);
				historyImg.setImage(new WebImage(mHistory.imgurl, (int) Globals.home_grid_item_img_width, (int) Globals.home_grid_item_img_heigh, false, true));
				// The title is followed directly by vid, and history_time is formatted by
				// StringUtils.generateTime after the 观看至 prefix.
				historyTitle.setText(mHistory.title + mHistory.vid);
				String generateTime = StringUtils.generateTime(mHistory.history_time);
				historyTime.setText("观看至" + generateTime);
				//编辑状态显示复选框
				if (isEdit) {
					historySelect.setVisibility(View.VISIBLE);
					//被选中的表示
					if (deletes.contains(mHistory.mid)) {
						historySelect.setBackgroundResource(R.drawable.item_select);
					} else {
						//没被选中
						historySelect.setBackgroundResource(R.drawable.item_unselect);
					}
				} else {
					//非编辑状态隐藏复选框
					historySelect.setVisibility(View.GONE);
					//同时把标题按钮恢复为编辑
					TitleManager.getInstance().editBottom.setText("编辑");
				}

				return view;
			}

		}
	}
}

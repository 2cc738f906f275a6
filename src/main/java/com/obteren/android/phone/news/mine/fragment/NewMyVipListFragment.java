/*
 * Fragment that downloads a VIP price list and shows it in a ListView, then runs an Alipay
 * purchase when the user taps an entry. A tap sends the row position to GetOrderThread on a shared
 * pool. mHandler then handles a chain of message codes in order: GETORDERID starts AlipayPay.pay,
 * RQF_PAY or RQF_LOGIN parses the pay result and starts CheckPayMentThread, and CHECKSTATE logs
 * the user in again. The list, name and mUserManager fields carry state between these steps.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.android.app.lib.AlipayPay;
import com.alipay.android.app.lib.CheckPayMentThread;
import com.alipay.android.app.lib.GetOrderThread;
import com.alipay.android.app.lib.OrderIdObj;
import com.alipay.android.app.lib.PayResultAjax;
import com.alipay.android.app.lib.Result;
import com.alipay.android.app.lib.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obteren.android.phone.R;
import com.obteren.android.phone.application.Globals;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.news.mine.adapter.MyVipListAdapter;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.news.view.MyToast;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.util.UtilManager;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMyVipListFragment extends NewBaseFragment {

	@InjectView(R.id.vip_lst)
	ListView lst;
	private Context context;
	@InjectView(R.id.vip_lst_emptyview)
	EmptyView mEmpty;
	private List<VipItem> list;
	private static final String VIP_LST_URL = "user/pricelist";
	/**
	 * Message.what codes switched on by mHandler; RQF_PAY and RQF_LOGIN fall into the same branch.
	 */
	public static final int RQF_PAY = 1;
	private static final int RQF_LOGIN = 2;
	public static final int CHECKSTATE = 3;
	public static final int GETORDERID = 5;
	
	/**
	 * Name of the item being paid for, set in the GETORDERID step and passed to CheckPayMentThread
	 * once payment reports success.
	 */
	private String name = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The application context is kept rather than the activity and is later handed to
		// UserManager in the item click listener.
		context = getActivity().getApplicationContext();
		return createView(inflater, container, savedInstanceState,
				R.layout.news_my_vip_list);
	}

	@Override
	protected void initConfig() {

	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		// Every run of the base class's logic step requests the price list again.
		requestRemoteData();
	}

	private void requestRemoteData() {

		// The URL is URL_BASE plus "user/pricelist", built with the uid from shared preferences;
		// fh is the inherited HTTP client and the callbacks below run with its result.
		fh.get(MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE
				+ VIP_LST_URL, null, UtilManager.getInstance().mUtilSharedP.getUid()), new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// showEmpty switches the empty view to its loaded state, and the next line then
				// overrides that with the no-data state, so a failed request ends on no-data.
				showEmpty();
				mEmpty.changeEmptyViewToNoData();
				ML.i("test", "NewMyVipListFragment strMsg:" + strMsg);
				
			}

			@Override
			public void onSuccess(String t) {
				
				super.onSuccess(t);
				
				// The list is made visible before the body is checked, so a reply without
				// "success" leaves an empty, visible list.
				hideEmpty();
				
				ML.i("test", "NewMyVipListFragment return json:" + t);
				
				// This is a plain substring test on the raw reply, not a check of a JSON field.
				if (t.contains("success")) {
					try {
						JSONObject obj = new JSONObject(t);
						// The "data" field is read as a string and handed to Gson with a
						// TypeToken, so each element maps onto VipItem's name, content and price
						// fields.
						String lstStr = obj.getString("data");
						Type type = new TypeToken<List<VipItem>>() {
						}.getType();
						list = new Gson().fromJson(lstStr, type);
						MyVipListAdapter adapter = new MyVipListAdapter(
								getActivity(), list);
						lst.setAdapter(adapter);
						// The click listener is only attached once a list has loaded, so positions
						// always index into the current list.
						lst.setOnItemClickListener(itemLis);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private AdapterView.OnItemClickListener itemLis = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			//获取商品信息
			if(list != null) {
				
				// Order creation runs off the UI thread; the GETORDERID branch of mHandler later
				// reads the OrderIdObj whose position field selects the tapped VipItem.
				Utils.getPool().execute(
						new GetOrderThread(getActivity(), mHandler, position));
				
				// mUserManager is only created here, so the CHECKSTATE login step runs only after
				// a purchase was started from this fragment.
				mUserManager = new UserManager(context, new DataTask(null));
				
			}

		}

	};
	
	Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			
				case GETORDERID:
					
					OrderIdObj obj = (OrderIdObj) msg.obj;
					
					if(obj != null) {
						
						// obj.position is the row index from the tap, so it refers to the list as
						// it was then.
						VipItem item = list.get(obj.position);
						
						ML.i("test", "item price:" + item.getPrice() + " item content:" + item.getContent());
						
						// In test mode every order is charged "0.01"; otherwise the double price
						// is turned into text, e.g. 30.0 becomes "30.0".
						String price = Globals.AlipTest? "0.01":item.getPrice() + "";
						
						if(item != null) {
							
							name = item.getName();
							
							AlipayPay.pay(getActivity(), mHandler, 
									item.getName(), item.getContent(), price, obj.out_trade_no);
						}
					}
					
				break;
			
				case RQF_PAY:
				case RQF_LOGIN: {

					Result result = new Result((String) msg.obj);

					// status is the Alipay result code; sResultStatus maps known codes to the
					// message shown in the toast, and unknown codes show nothing.
					String status = result.parseResultStatus();

					if (status != null && !status.equals("")) {

						if (Result.sResultStatus.containsKey(status)) {
							MyToast.makeText(getActivity(), Result.sResultStatus.get(status), Toast.LENGTH_SHORT);
						}
						// A status of "9000" starts the server-side check only if a name was saved
						// by the GETORDERID step.
						if (status.equals("9000") && name != null) {

							// 支付宝回调成功后，才开始同步状态
							Utils.getPool()
									.submit(
											new CheckPayMentThread(mHandler,
													result.getResultOrderId(),
													result.getResultTotalFee(),
													name));
							
						} 
						
					}
				}
				break;

				case CHECKSTATE: {
					PayResultAjax p = (PayResultAjax) msg.obj;
					// Log in again with the saved credentials after a successful payment check
					if (p != null && p.success != null
							&& p.success.equals("true")) {
						String[] user = UtilManager.getInstance().mUtilSharedP
								.getUser();

						if (user != null && mUserManager != null) {
							mUserManager.login(user[0], user[1]);
						}
					}
				}
				break;
			}
		}
	};
	
	private UserManager mUserManager;
	
	@Override
	public void onClick(View arg0) {

	}

	/**
	 * Gson fills this row type by field name from each element of the "data" array; the setters
	 * are not needed for that.
	 */
	public class VipItem {
		private String name;
		private String content;
		private double price;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}
	}
	
	private void showEmpty() {
		lst.setVisibility(View.GONE);
		mEmpty.setVisibility(View.VISIBLE);
		mEmpty.changeEmptyViewToLoaded();
	}

	private void hideEmpty() {
		lst.setVisibility(View.VISIBLE);
		mEmpty.setVisibility(View.GONE);
	}
}

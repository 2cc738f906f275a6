/*
 * Shows today's date and weekday, a month calendar marking the days the user has signed in, and a
 * sign-in area. processLogic fills the date labels and shows a plain calendar from the first of
 * the month to today. It then fetches the month's sign-in days and rebuilds the calendar with them
 * highlighted. Tapping the sign-in area sends a sign-in request; on success the new total goes to
 * the OnPointChangeListener and into local storage through MineDaoUtil.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lp.player.util.ToastUtils;
import com.squareup.timessquare.CalendarPickerView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.AboutVip;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.util.UtilManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMyPointLoginFragment extends NewBaseFragment {
	
	@InjectView(R.id.tv_date)
	TextView tv_date;
	@InjectView(R.id.ll_point_login)
	LinearLayout ll_point_login;
	@InjectView(R.id.calendar_view)
	CalendarPickerView calenderView;
	@InjectView(R.id.tv_week_date)
	TextView tv_week_date;
	
	
	private static final String GET_POINTS_URL = "user/getpoints";
	private static final String GET_ALL_LOGIN_URL = "user/registration";
	/**
	 * Becomes true after any completed sign-in response, accepted by the server or not, which
	 * blocks further requests from this instance; a network failure leaves it false so the user
	 * can retry.
	 */
	private boolean hasLogin=false;
	/**
	 * Today's day of the month, set by initButtonDate and used as the reference when converting
	 * sign-in day numbers into dates.
	 */
	private int day_of_month;
	
	/**
	 * Implemented by NewMyPointConvertFragment to show the total returned by a sign-in.
	 */
	interface OnPointChangeListener{
		public void onPointChange(int point);
	}
	
	/**
	 * Must be set through setOnPointChange before a sign-in succeeds, because onSuccess calls it
	 * directly.
	 */
	private OnPointChangeListener l;
	
	public void setOnPointChange(OnPointChangeListener l)
	{
		this.l=l;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return createView(inflater,container,savedInstanceState,R.layout.news_my_point_login);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_point_login:
			
			// Once a sign-in response has arrived, repeated taps send nothing.
			if(!hasLogin)
			{
				requestRemoteLoginData();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initConfig() {
		
	}

	@Override
	protected void findViewById() {
	
	}

	@Override
	protected void setListener() {
		ll_point_login.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Order matters: initButtonDate sets day_of_month, which the history response needs, and
		// the plain calendar stays shown until that response arrives.
		initButtonDate();
		initCalenderViewFailed();
		requestRemoteAllLoginData();
	}
	
	private void initButtonDate()
	{
		Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
		Date date=new Date();
        ca.setTime(date); //设置时间为当前时间
        int weekDay = ca.get(Calendar.DAY_OF_WEEK);
        int year=ca.get(Calendar.YEAR);//获取年份
		int month=ca.get(Calendar.MONTH)+1;//获取月份
		int day=ca.get(Calendar.DATE);//获取日
		day_of_month=day;
		switch (weekDay) {
		case Calendar.SUNDAY:
			tv_week_date.setText("周日");
			break;
		case Calendar.MONDAY:
			tv_week_date.setText("周一");
			break;
		case Calendar.TUESDAY:
			tv_week_date.setText("周二");
			break;
		case Calendar.WEDNESDAY:
			tv_week_date.setText("周三");
			break;
		case Calendar.THURSDAY:
			tv_week_date.setText("周四");
			break;
		case Calendar.FRIDAY:
			tv_week_date.setText("周五");
			break;
		case Calendar.SATURDAY:
			tv_week_date.setText("周六");
			break;
		default:
			break;
		}
		// Calendar.MONTH counts from 0, hence the +1 above; no part of the label is zero-padded.
		tv_date.setText(year+"-"+month+"-"+day);
	}
	
	private void initCalenderView(ArrayList<Date> dateList)
	{
		//设定想要跳转的时间
		Calendar c = Calendar.getInstance();
		// Adding zero months leaves c in the current month; setting the day to 1 makes the first
		// of this month the start of the range.
		c.add(Calendar.MONTH, 0);
		c.set(Calendar.DATE, 1);
		
		Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        // times-square treats the end date as exclusive, so tomorrow makes today the last
        // selectable day.
        ca.add(Calendar.DATE, 1); //截止到明天

        calenderView.init(c.getTime(), ca.getTime())  
    .inMode(CalendarPickerView.SelectionMode.SINGLE)
    .withHighlightedDates(dateList);//标记签到日期
        
	}
	
	/**
	 * Same range as initCalenderView but with nothing highlighted; used before the history arrives
	 * and again when fetching it fails.
	 */
	private void initCalenderViewFailed()
	{
		//设定想要跳转的时间
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 0);
		// 01 is an octal literal equal to 1.
		c.set(Calendar.DATE, 01);
		
		Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.add(Calendar.DATE, 1); //截止到明天
        calenderView.init(c.getTime(), ca.getTime()).
        	inMode(CalendarPickerView.SelectionMode.SINGLE);
	}
	
	private void requestRemoteLoginData()
	{
		ArrayList<BasicNameValuePair> pairs=new ArrayList<BasicNameValuePair>();
		// Sign-in goes to the points path with type=login as its only extra parameter.
		BasicNameValuePair pair=new BasicNameValuePair("type","login");
		pairs.add(pair);
		ML.i("test", "NewMyPointLoginFragment url:"+MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE+GET_POINTS_URL,pairs, UtilManager.getInstance().mUtilSharedP.getUid()));
		fh.get(MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE+GET_POINTS_URL,pairs, UtilManager.getInstance().mUtilSharedP.getUid()), new AjaxCallBack<String>(){
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ML.i("test", "NewMyPointLoginFragment strMsg:"+strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ML.i("test", "NewMyPointLoginFragment return json:"+t);
				
				if(t.contains("success"))
				{
					ToastUtils.showToast(getActivity(), "签到成功");
					
					// Read before parsing so the stored record keeps its other fields and only its
					// points change.
					AboutVip vipinfo = MineDaoUtil.getInstance(getActivity()).findVipHasCheckIfSave();
					
					try {
						JSONObject obj = new JSONObject(t);
						// total_points arrives as a string and is converted with Integer.parseInt;
						// for example "135" sets both the listener's label and the stored points
						// to 135.
						String str = obj.getString("total_points");
						
						l.onPointChange(Integer.parseInt(str));
						
						vipinfo.setPoints(Integer.parseInt(str));
						
						MineDaoUtil.getInstance(getActivity()).updateVip(vipinfo);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					try {
						JSONObject obj = new JSONObject(t);
						String message = obj.getString("message");
						// The reply may arrive after the fragment has left its activity, so the
						// toast is shown only while one is attached.
						if(getActivity()!=null)
						{
							ToastUtils.showToast(getActivity(), message+"");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				hasLogin=true;
			}
		});
	}
	
	private void requestRemoteAllLoginData()
	{
		ML.i("test", "NewMyPointLoginFragment url:"+MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE+GET_POINTS_URL,null, UtilManager.getInstance().mUtilSharedP.getUid()));
		
		// Fetches the sign-in days of the current month from user/registration.
		fh.get(MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE+GET_ALL_LOGIN_URL,null, UtilManager.getInstance().mUtilSharedP.getUid()), new AjaxCallBack<String>(){
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ML.i("test", "NewMyPointLoginFragment strMsg:"+strMsg);
				
				// Falls back to the plain calendar so the view stays usable without highlights.
				initCalenderViewFailed();
				ToastUtils.showToast(getActivity(), "获取签到记录失败");
				
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ML.i("test", "NewMyPointLoginFragment return json:"+t);
				if(t.contains("success"))
				{

					try {
						JSONObject obj = new JSONObject(t);
						String str = obj.getString("data");
						
						// data holds JSON array text; Gson reads it as strings, each a day number
						// of the current month.
						Type type = new TypeToken<String[]>() {}.getType();   
						String[] dates=new Gson().fromJson(str, type);  
						
						ML.i("test", "NewMyPointLoginFragment dates:"+dates.length);
						
						ArrayList<Date> dateList = new ArrayList<Date>();
						
						for(int i=0;i<dates.length;i++)
						{
							int date = Integer.parseInt(dates[i]);
							
							// Offset from today in days; for example with day_of_month 15 and an
							// entry "3", tmp is -12 and the date becomes the 3rd, keeping the
							// current time of day.
							int tmp = date-day_of_month;
							
							Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
					        ca.add(Calendar.DATE, tmp); //移到本月的签到日
					        
					        dateList.add(ca.getTime());
						}
						
						// Re-initializing replaces the plain calendar shown by processLogic with
						// one that highlights the collected dates.
						initCalenderView(dateList);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					// A reply without "success" gets the same handling as a network failure.
					initCalenderViewFailed();
					ToastUtils.showToast(getActivity(), "获取签到记录失败");
				}
			}
		});
	}

}

/*
 * Shows the user's point balance, with a button that opens the redeem screen. processLogic fetches
 * the VIP level and points from the server. It stores both through MineDaoUtil and writes the
 * points into tv_points, or shows "--" with a toast when the reply does not report success. As the
 * sign-in fragment's OnPointChangeListener, it also receives the new total after a sign-in and
 * displays it without fetching again.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lp.player.util.ToastUtils;
import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.AboutVip;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.util.UtilManager;

import java.lang.reflect.Type;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMyPointConvertFragment extends NewBaseFragment implements NewMyPointLoginFragment.OnPointChangeListener {
	
	@InjectView(R.id.tv_points)
	TextView tv_points;
	@InjectView(R.id.btn_convert)
	Button btn_convert;
	
	private static final String GET_POINTS_URL = "user/getvip";
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return createView(inflater,container,savedInstanceState,R.layout.news_my_point_convert);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_convert: //点击兑换
			SharedFragmentActivity.newStartFragmentActivity(getActivity(), NewMyConvertFragment.class, null);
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
		// btn_convert must already be injected when this runs; its clicks reach onClick, which
		// matches them by id.
		btn_convert.setOnClickListener(this);
		
	}

	@Override
	protected void processLogic() {
		requestRemotePointsData();
		
	}
	
	
	private void requestRemotePointsData()
	{
		// The request carries no extra parameters, only the uid passed to getCommonUrl.
		fh.get(MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE+GET_POINTS_URL, null,UtilManager.getInstance().mUtilSharedP.getUid()), new AjaxCallBack<String>(){
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo,  String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ML.i("test", "NewMyPointConvertFragment strMsg:"+strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ML.i("test", "NewMyPointConvertFragment return json:"+t);
				// Success is judged by a substring of the raw text; a JSON parse error below falls
				// back to the same "--" display as a failed reply.
				if(t.contains("success"))
				{
					try {
						JSONObject obj = new JSONObject(t);
						String str = obj.getString("data");
						
						// The anonymous TypeToken subclass carries the Points type for Gson, which
						// fills vip and points from keys of the same names; for example data
						// {"vip":1,"points":120} ends with tv_points showing 120.
						Type type = new TypeToken<Points>() {}.getType();   
						Points points=new Gson().fromJson(str, type);  
						
						
						MineDaoUtil.getInstance(getActivity()).findVipHasCheckIfSave();
						// A fresh AboutVip holding only vip and points is persisted through
						// updateVip before the label is updated.
						AboutVip vipinfo = new AboutVip();
						vipinfo.setVip(points.getVip());
						vipinfo.setPoints(points.getPoints());
						
						MineDaoUtil.getInstance(getActivity()).updateVip(vipinfo);
						
						tv_points.setText(points.getPoints()+"");
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.showToast(getActivity(), "获取积分失败，请稍后再试");
						tv_points.setText("--");
					}
				}else
				{
					ToastUtils.showToast(getActivity(), "获取积分失败，请稍后再试");
					tv_points.setText("--");
				}
				
			}
			
		});
	}
	
	/**
	 * Gson target for the data object; its field names must match the JSON keys because Gson sets
	 * them by reflection.
	 */
	public class Points
	{
		private int vip;
		private int points;
		public int getVip()
		{
			return vip;
		}
		public void setVip(int vip)
		{
			this.vip=vip;
		}
		public int getPoints()
		{
			return points;
		}
		public void setPoints(int points)
		{
			this.points=points;
		}
	}

	@Override
	public void onPointChange(int point) {
		tv_points.setText(point+"");
	}

}

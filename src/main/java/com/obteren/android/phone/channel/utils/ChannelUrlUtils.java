/*
 * Builds request URLs for a channel screen's filter options, filtered results, play library and
 * VIP zone, sends them as GET requests through one shared FinalHttp, and parses the JSON replies
 * into entity lists. Each public get* method first calls its URL builder, which appends an
 * endpoint path to Constant.URL_BASE and passes any query pairs plus the uid to
 * MineUrlTool.makeUpCommondParams. Results reach the caller only through the listener set with the
 * matching setter. Each listener field is read when the reply arrives, not when the request is
 * sent, so a setter must run before the response comes back or that result is dropped.
 */
package com.obteren.android.phone.channel.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obteren.android.phone.channel.entity.ChannelPlayInfo;
import com.obteren.android.phone.channel.entity.FilterItem;
import com.obteren.android.phone.channel.entity.LibraryInfo;
import com.obteren.android.phone.channel.entity.ZoneVipPlayInfo;
import com.obteren.android.phone.news.mine.tool.MineJsonTool;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.util.Constant;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUrlUtils {
	/**请求筛选条件*/
	public final static String URL_FILTER_CONFIDENT="filter/get";
	/**请求筛选数据*/
	public final static String URL_FILTER_DATA="filter/exec/m";
	/**请求播放库*/
	public final static String URL_PLAY_LIBRARY="zone/get";
	/**VIP专区*/
	public final static String URL_ZONE_VIP="zone/vip";
	/**电视专区*/
	public final static String URL_ZONE_TV="zone/tv";
	
	/**baseurl*/
	public final static String URL_BASE=Constant.URL_BASE;
	/**每次请求的条数*/
	public final static int perpage=20;
	
	/**
	 * Handed to MineUrlTool on every URL build and kept for the lifetime of this object.
	 */
	private Context context; 
	/**
	 * One client serves every request from this instance, so several requests can be in flight at
	 * once, each with its own anonymous callback.
	 */
	private FinalHttp finalHttp;
	
	public ChannelUrlUtils(Context context){
		this.context=context;
		this.finalHttp=new FinalHttp();
	}
	
	/**************++请求筛选条件的数据--引入筛选条件url*************************/
	
	/***筛选条件请求地址*/
	private String getFilterConfidentUrl(String uid){
		String url=URL_BASE+URL_FILTER_CONFIDENT;
		// No query pairs are passed, so the URL carries only what makeUpCommondParams adds for the
		// context and uid.
		return MineUrlTool.makeUpCommondParams(context, url, null,uid);
	}
	
	/**请求筛选条件的数据*/
	public void getFilterConfident(String uid){
		final String url=getFilterConfidentUrl(uid);
		System.out.println("getFilterConfident:"+url);
		// The callback is anonymous and captures nothing but the listener field, which is looked
		// up again when the reply arrives.
		finalHttp.get(url, new AjaxCallBack<Object>(){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("筛选条件:"+t.toString());
				if(filterConfidentCallBack!=null){
					try {
						String json=t.toString();
						JSONObject jsonObject=new JSONObject(json);
						// The data member is a JSON array; getString returns its text, which is
						// then parsed again as a JSONArray.
						json=jsonObject.getString("data");
						JSONArray array=new JSONArray(json);
						// Success is reported only when there are exactly two groups: index 0 is
						// read as the type options and index 1 as the publish-date options,
						// matching the top and bottom grids of the filter popup. Any other count,
						// or a JSONException, ends without calling either listener method.
						if(array.length()==2){
							List<FilterItem> filter_type=(List<FilterItem>) MineJsonTool.ObjFromJson(array.getJSONObject(0).getString("options"), new TypeToken<List<FilterItem>>(){}.getType());
							List<FilterItem> filter_pubdate=(List<FilterItem>) MineJsonTool.ObjFromJson(array.getJSONObject(1).getString("options"), new TypeToken<List<FilterItem>>(){}.getType());
							filterConfidentCallBack.onSuccessFilterConfident(filter_type,filter_pubdate);
						}
			
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("getFilterConfident-failed:"+strMsg);
				if(filterConfidentCallBack!=null){
					// Only the library's message is forwarded; the Throwable and errorNo stay
					// here.
					filterConfidentCallBack.onFailedFilterConfident(strMsg);
				}
			}
		});
	}
	
	/**
	 * Read at reply time, so replacing it redirects replies to requests already sent.
	 */
	private FilterConfidentCallBack filterConfidentCallBack;
	public void setFilterConfidentCallBack(FilterConfidentCallBack filterConfidentCallBack){
		this.filterConfidentCallBack=filterConfidentCallBack;
	}
	
	public interface FilterConfidentCallBack{
		public void onSuccessFilterConfident(List<FilterItem> type,List<FilterItem> pubdate);
		public void onFailedFilterConfident(String msg);
	}
	
	
	
	
	/******************************++请求筛选后的数据--引入筛选后的数据url***********************************/
	/***获取筛选数据请求地址==**/
	@SuppressWarnings("deprecation")
	private String getFilterDataUrl(String pubdate,String type,int page,String uid){
	
		// Query pairs go in the order pubdate, type, page, perpage; for example pubdate "all",
		// type "all" and page 2 send page=2 with the fixed perpage of 20 from the class constant.
		String url=URL_BASE+URL_FILTER_DATA;
		ArrayList<BasicNameValuePair> paramList=new ArrayList<BasicNameValuePair>();
		BasicNameValuePair pubdatePair=new BasicNameValuePair("pubdate",pubdate);
		paramList.add(pubdatePair);
		BasicNameValuePair typePair=new BasicNameValuePair("type",type);
		paramList.add(typePair);
		BasicNameValuePair pagePair=new BasicNameValuePair("page",String.valueOf(page));
		paramList.add(pagePair);
		BasicNameValuePair perpagePair=new BasicNameValuePair("perpage",String.valueOf(perpage));
		paramList.add(perpagePair);
		return MineUrlTool.makeUpCommondParams(context, url, paramList,uid);
	}
	
	/**请求筛选数据*/
	public void getFilterData(String pubdate,String type,int page,String uid){
		final String url=getFilterDataUrl(pubdate,type,page,uid);
		System.out.println("getFilterDataUrl:"+url);
		finalHttp.get(url, new AjaxCallBack<Object>(){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("getFilterData--success:"+t.toString());
				// Unlike the filter-options request, a parse error here is passed on to
				// onFailedFilterData.
				if(filterCallBack!=null){
					try {
						JSONObject jsonObject=new JSONObject(t.toString());
						// cur_page and total_page are passed on unchanged so the caller can tell
						// when paging ends. A missing key throws, and onFailedFilterData gets
						// the parse error.
						int cur_page=jsonObject.getInt("cur_page");
						int total_page=jsonObject.getInt("total_page");
						String json=jsonObject.getString("data");
						// The list is whatever MineJsonTool.ObjFromJson returns for the data text
						// and goes to the listener without a null check.
						List<ChannelPlayInfo> list=(List<ChannelPlayInfo>) MineJsonTool.ObjFromJson(json, new TypeToken<List<ChannelPlayInfo>>(){}.getType());
						filterCallBack.onSuccessFilterData(list, cur_page, total_page);
					} catch (JSONException e) {
						e.printStackTrace();
						filterCallBack.onFailedFilterData(e.getMessage());
					}
			}
		}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("getFilterData--failed:"+strMsg);
				if(filterCallBack!=null){
					filterCallBack.onFailedFilterData(strMsg);
				}
			}
			
			
		});
	}
	
	public interface FilterCallBack{
		public void onSuccessFilterData(List<ChannelPlayInfo> data,int cur_page,int total_page);
		public void onFailedFilterData(String msg);
	}
	/**
	 * Package-private, unlike the other listener fields, so classes in the same package can set it
	 * directly.
	 */
	FilterCallBack filterCallBack;
	public void setFilterCallBack(FilterCallBack filterCallBack){
		this.filterCallBack=filterCallBack;
	}
	
	/********************请求播放库的数据--引入播放库数据url*******************************/
	/**播放库的url*/
	private String getPlayLibraryUrl(String uid){
		String url=URL_BASE+URL_PLAY_LIBRARY;
		return MineUrlTool.makeUpCommondParams(context, url, null,uid);
	}
	
	/***
	 * 请求播放库的数据
	 */
	public void getPlayLibrary(String uid){
		final String url=getPlayLibraryUrl(uid);
		System.out.println("getPlayLibraryUrl:"+url);
		finalHttp.get(url, new AjaxCallBack<Object>(){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("getPlayLibrary--onSuccess:"+t.toString());
				if(playLibraryCallBack!=null){
					String json=t.toString();
					try {
						// When isSuccess rejects the reply, neither listener method is called.
						if(MineJsonTool.isSuccess(json)){
							// Here data is an object rather than an array, and its options member
							// holds the library list.
							JSONObject jsonObject=new JSONObject(json);
							json=jsonObject.getString("data");
							jsonObject=new JSONObject(json);
							json=jsonObject.getString("options");
							System.out.println("sssss:"+json);
							List<LibraryInfo> list=(List<LibraryInfo>) MineJsonTool.ObjFromJson(json, new TypeToken<List<LibraryInfo>>(){}.getType());
							if(list!=null&&!list.isEmpty()){
								System.out.println("LibraryInfo--name:"+list.get(0).getName());
								System.out.println("LibraryInfo--key:"+list.get(0).getKey());
							}
							// Called even when the parsed list is null or empty; the check above
							// only guards the logging.
							playLibraryCallBack.onSuccessPlayLib(list);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("getPlayLibrary--failed:"+strMsg);
				if(playLibraryCallBack!=null){
					playLibraryCallBack.onFailedPlayLib(strMsg);
				}
			}
		});
	}
	
	public interface PlayLibraryCallBack{
		public void onSuccessPlayLib(List<LibraryInfo> list);
		public void onFailedPlayLib(String msg);
	}
	private PlayLibraryCallBack playLibraryCallBack;
	public void setPlayLibraryCallBack(PlayLibraryCallBack playLibraryCallBack){
		this.playLibraryCallBack=playLibraryCallBack;
	}
	/**********************************请求VIP专区数据--引入VIP专区的url***********************/
	/***vip专区的url*/
	@SuppressWarnings("deprecation")
	public String getZoneVipUrl(int page,String uid){
		// Public, unlike the filter builders, so callers can build the same URL themselves; it
		// sends page and the fixed perpage of 20.
		String url=URL_BASE+URL_ZONE_VIP;
		ArrayList<BasicNameValuePair> paramsList=new ArrayList<BasicNameValuePair>();
		BasicNameValuePair pagePair=new BasicNameValuePair("page",String.valueOf(page));
		paramsList.add(pagePair);
		BasicNameValuePair perpagePair=new BasicNameValuePair("perpage",String.valueOf(perpage));
		paramsList.add(perpagePair);
		return MineUrlTool.makeUpCommondParams(context, url, paramsList,uid);
	}

	/***请求VIP专区数据*/
	public void getZoneVip(int page,String uid){
		final String url=getZoneVipUrl(page,uid);
		finalHttp.get(url,new AjaxCallBack<Object>(){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("getZoneVip:"+t.toString());
				if(zoneVipCallBack!=null){
					String json=t.toString();
					try {
						if(MineJsonTool.isSuccess(json)){
							JSONObject jsonObject=new JSONObject(json);
							// The current page is read from the key page, not cur_page as in the
							// filter reply; a missing key throws and is reported through
							// onFailedZoneVip.
							int cur_page=jsonObject.getInt("page");
							int total_page=jsonObject.getInt("total_page");
							String dataJson=jsonObject.getString("data");
							List<ZoneVipPlayInfo> list=(List<ZoneVipPlayInfo>) MineJsonTool.ObjFromJson(dataJson, new TypeToken<List<ZoneVipPlayInfo>>(){}.getType());
							zoneVipCallBack.onSuccessZoneVip(list,cur_page, total_page);
							System.out.println("ZoneVipPlayInfo:"+list.size());
						}else{
							// A reply rejected by isSuccess is passed on as its whole raw JSON
							// text rather than an extracted message.
							zoneVipCallBack.onFailedZoneVip(json);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						zoneVipCallBack.onFailedZoneVip(e.getMessage());
					}
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if(zoneVipCallBack!=null){
					zoneVipCallBack.onFailedZoneVip(strMsg);
				}
			}
		});
	}
	
	public interface ZoneVipCallBack{
		public void onSuccessZoneVip(List<ZoneVipPlayInfo> list,int cur_page,int total_page);
		public void onFailedZoneVip(String msg);
	}
	
	private ZoneVipCallBack zoneVipCallBack;
	public void setZoneVipCallBack(ZoneVipCallBack callBack){
		this.zoneVipCallBack=callBack;
	}
	
	
	
	/**********************************请求电视专区数据--引入电视专区的地址**********************************************/
	/***电视专区的url*/
	public String getZoneTVUrl(String uid){
		// Same shape as the play library URL: no query pairs beyond those makeUpCommondParams
		// adds.
		String url=URL_BASE+URL_ZONE_TV;
		return MineUrlTool.makeUpCommondParams(context, url,null,uid);
	}
	
	/**请求电视专区的数据*/
	public void getZoneTV(String uid){
		String url=getZoneTVUrl(uid);
		System.out.println("getZoneTVUrl:"+url);
		finalHttp.get(url,new AjaxCallBack<Object>(){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("getZoneTV:"+t.toString());
			}@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("getZoneTV:"+strMsg);
			}
		});
	}
}

/*
 * Fetches play links for three definitions through a signed POST request instead of the base
 * class's per-video URL. setSidAndEp must supply sid and ep before the chain starts. Each
 * onPreExecute then builds a query from them, a rate chosen by mType and f=hls, signs it with
 * SignURL and sends it as the content parameter. onPostExecute reads video_source_url from the
 * reply, or uses a fixed test address when Globals.TESTPLAY is set. It stores the result under the
 * definition key and chains through the same three steps as VideoManager. It ends by posting
 * EventPlayUrl or EventError. sendRequestPost is a separate blocking helper that performs a form
 * POST and returns the raw body.
 */
package com.obteren.android.phone;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.cloudtv.signurl.SignURL;
import com.obteren.android.phone.application.Globals;
import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventPlayUrl;
import com.obteren.android.phone.share.info.InfoVideo;
import com.obteren.android.phone.util.UtilString;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVideoManager extends VideoManager{
	/**
	 * Both are null until setSidAndEp runs. They are concatenated into the query, so unset values
	 * appear there as the text null.
	 */
	private String sid = null;
	private String ep = null;

	private Context context;
	public MyVideoManager(Context context, DataTask pDataTask) {
		super(pDataTask);
		this.context = context;
	}
	 
	@Override
	public void onPreExecute(DataTask dataTask) {
		// mType 1, 2 and 3 map to rst 600, 900 and 1200. Any other value keeps the 600 default.
		String rst = "600";
		switch (mType ){
		case 1:
			rst = "600";   //普清
			break;
		case 2:
			rst = "900";   //高清
			break;
		case 3:
			rst = "1200";  //超清
			break;
			
		}
		// The whole query, including sid, ep, rst and f, is signed as one string and sent as the
		// single POST parameter.
		String signedParam = SignURL.signURL(context, 
				"sid=" + sid + "&ep=" + ep + "&rst=" + rst + "&f=hls", "st01");
		// A failure while configuring the task is only printed, so the task proceeds with whatever
		// was set before the failure.
		try {
			 mDataTask.setMethodPost(true);
			 mDataTask.setUrl("http://tv.baidu.com/rest/2.0/video/plink");
			 mDataTask.addParam("content",signedParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	 public void  setSidAndEp(String sid,String ep) {
		 this.sid = sid;
		 this.ep = ep;
		 System.out.println("setSidAndEp-ep:" + ep);
	 }
	@Override
	public void onPostExecute(int responseCode, String json, DataTask dataTask) {
		System.out.println("responseCode:"+ responseCode);
		// The fixed address is replaced by the parsed one unless TESTPLAY is set.
		String url = "http://192.168.2.239/1/v.m3u8";
		if(!Globals.TESTPLAY){
		   url = getUrlFromString(json);
		}
		// The shared task is cleared before it is executed again for the next definition.
		clear();
		InfoVideo tInfo = new InfoVideo();
		tInfo.url = url;
		switch (mType) {
		    case TYPE_DEFINITION_NORMAL:
		    	mArrDefinitions = new HashMap<Integer, InfoVideo>();
		    	// A blank response, or one without a video URL, stores nothing for this definition,
		    	// but the chain still moves on.
		    	if (!UtilString.isBlank(json) && tInfo.url != null) {
		    		mArrDefinitions.put(3, tInfo);
		    	}
		    	
		    	// mType moves on before execute, so the next onPreExecute picks the next rate.
		    	// Here, 1 becomes 2 and the request uses rst 900.
		    	mType = TYPE_DEFINITION_HIGHT;
		    	mDataTask.execute();
		    	break;
		    	
		    case TYPE_DEFINITION_HIGHT:
		    	if (!UtilString.isBlank(json) && tInfo.url != null) {
		    		mArrDefinitions.put(2, tInfo);
		    	}
		    	
		    	mType = TYPE_DEFINITION_SUPER;
		    	mDataTask.execute();
		    	break;
		    	
		    case TYPE_DEFINITION_SUPER:
		    	if (!UtilString.isBlank(json) && tInfo.url != null) {
		    		mArrDefinitions.put(4, tInfo);
		    	}
		    	
		    	// One stored definition is enough. For example, if only the super request
		    	// succeeds, the posted map holds just key 4.
		    	if (mArrDefinitions.size() > 0) {
			    	EventPlayUrl tEvent = new EventPlayUrl(mArrDefinitions);
			    	EventBus.post(tEvent);
		    	}
		    	else {
		    	    EventBus.post(new EventError("播放地址获取失败"));
		    	}
		    	break;
		    
		    default : break;
		}
	}
	 /**
	  * Returns null for null or empty input. Malformed JSON, or JSON without video_source_url,
	  * makes getString throw, which is printed, and null is returned.
	  */
	 public static String getUrlFromString(String urlJson){
		    String videoUrl = null;
			if(TextUtils.isEmpty(urlJson)){
				videoUrl = null;
			}else{
				try {
					JSONObject obj = new JSONObject(urlJson);
					videoUrl = obj.getString("video_source_url");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	        return videoUrl;
	    }
	    /**
	     * Runs synchronously on the calling thread and returns the full response body whatever the
	     * status code. The inner finally closes the stream and the outer one shuts down the
	     * client, even on failure.
	     */
	    public static  byte[] sendRequestPost(String url,String content) throws Exception {
	        byte[] bytes = null;
	        DefaultHttpClient httpClient = new DefaultHttpClient();
	        try {
			// 创建httppost
	       HttpPost httppost = new HttpPost(url);
	            
		    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		    params.add(new BasicNameValuePair("content", content));
		    httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		    HttpResponse response = httpClient.execute(httppost);
		    response.getStatusLine().getStatusCode();
	                
	       //取出相应字符串
	       InputStream inStream = response.getEntity().getContent();
	       try {
	       ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
	       byte[] buffer = new byte[1024];  
	       int len = 0;  
		   // Reads in 1024-byte chunks until read returns -1, copying only the len bytes actually
		   // filled each time.
		   while ((len = inStream.read(buffer)) != -1) {  
		           outStream.write(buffer, 0, len);  
		   }  
		   bytes = outStream.toByteArray();  //网页的二进制数据   
	       outStream.close();  
	       } finally {
	           inStream.close();  
	       }
	       } finally {
	           httpClient.getConnectionManager().shutdown();
	       }
	       return  bytes;  
	    }  
}

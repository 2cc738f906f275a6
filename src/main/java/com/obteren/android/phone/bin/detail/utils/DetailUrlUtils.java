/*
 * Builds request URLs for the playback page's comment, like, play-record and points endpoints, and
 * sends them through one shared FinalHttp instance. Each request method first builds its URL,
 * appending a path to a base and passing any query pairs plus the uid to
 * MineUrlTool.makeUpCommondParams. It then issues an asynchronous GET or POST. Comment, publish
 * and like responses are parsed and forwarded to the listener registered by the matching setter.
 * Play-count and points requests only log or ignore the response.
 */
package com.obteren.android.phone.bin.detail.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obteren.android.phone.bin.detail.info.PlayComment;
import com.obteren.android.phone.news.mine.tool.MineJsonTool;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.util.Constant;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放页相关接口的集合
 * 相关方法
 * getComment评论
 * postCommentEdit发布评论
 * getZan赞
 * getPlayCount播放统计
 * sendVipScore 增加观看积分
 * sendWXScore、sendBlogScore  增加分享类型的积分
 */
public class DetailUrlUtils {

	/** 评论 */
	public final static String URL_COMMENT_GET = "movie/comment/get";
	/** 发布评论 */
	public final static String URL_COMMENT_EDIT = "movie/comment/edit";
	/** 赞 */
	public final static String URL_ZAN = "movie/zan";
	
	/** 播放次数 */
	public final static String URL_COUNT = "movie/record/";
	/** vip积分 */
	public final static String URL_VIP_SCORE = "user/getpoints";
	
	/**
	 * Page size sent with every comment request; getComment's handler reads the server's own
	 * perpage into a local of the same name and passes that value on instead.
	 */
	public static final int perpage = 100;
	private Context context;
	private FinalHttp finalHttp;
	/**
	 * @param context
	 */
	public DetailUrlUtils(Context context) {
		super();
		this.context = context;
		finalHttp = new FinalHttp();
	}
	
	/*********************获取评论***********************/
	/**
	 *  
	 * @param mid	视频id
	 */
	private String getCommentUrl(int vcount, long mid ,String uid,int page){
		String url = new StringBuilder().append(Constant.URL_BASE)
				.append(URL_COMMENT_GET).toString();
		// Query pairs are added in the order mid, vcount, page, perpage; for example mid 42,
		// vcount 3, page 1 yields the values 42, 3, 1 and 100.
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair pairMid = new BasicNameValuePair("mid", new StringBuilder().append(mid).toString());
		BasicNameValuePair pairVcount = new BasicNameValuePair("vcount", new StringBuilder().append(vcount).toString());
		BasicNameValuePair pairPage = new BasicNameValuePair("page", new StringBuilder().append(page).toString());
		BasicNameValuePair pairPerpage = new BasicNameValuePair("perpage", new StringBuilder().append(perpage).toString());
		params.add(pairMid);
		params.add(pairVcount);
		params.add(pairPage);
		params.add(pairPerpage);
		
		return MineUrlTool.makeUpCommondParams(context, url, params, uid);
	}
	
	/**
	 * Returns at once and the result arrives later on commentCallback, so the callback should be
	 * set before calling.
	 */
	public void getComment(int vcount, long mid,String uid,int page){
		String url = getCommentUrl(vcount, mid, uid, page);
		System.out.println("getCommentUrl:"+url);
		finalHttp.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				System.out.println("getComment---onSuccess:"+t.toString());
				// With no callback registered, the response is only logged and dropped.
				if (commentCallback!=null) {
					String json = t.toString();
					try {
						// A success body must carry num, totalpage, page, perpage and comment; any
						// missing key throws JSONException, and the caller gets onFailedComment
						// with the parse message.
						if (MineJsonTool.isSuccess(json)){
							JSONObject obj = new JSONObject(json);
							int num = obj.getInt("num");
							int totalpage = obj.getInt("totalpage");
							int page = obj.getInt("page");
							int perpage = obj.getInt("perpage");
							String commentStr = obj.getString("comment");
							
							// The comment field is read as a string and converted by
							// MineJsonTool.ObjFromJson into PlayComment objects, using the
							// TypeToken to keep the generic list type.
							List<PlayComment> comments = (List<PlayComment>) MineJsonTool.ObjFromJson(commentStr,
									new TypeToken<List<PlayComment>>(){}.getType());
							commentCallback.onSuccessComment(num, totalpage, page, perpage, comments);
						}else{
							// A body the server marks as failed goes to onFailedComment with the
							// text that MineJsonTool.getFailedObjString extracts.
							commentCallback.onFailedComment(MineJsonTool.getFailedObjString(json));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						commentCallback.onFailedComment(e.getMessage());
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("getComment---onFailure:"+strMsg);
				if (commentCallback!=null) {
					commentCallback.onFailedComment(strMsg);
				}
			}
		});
	}
	
	/** 
	 * 查看留言回调接口
	 */
	public interface CommentCallback{
		public void onSuccessComment(int num,int totalpage,int page,int perpage,List<PlayComment> comments);
		public void onFailedComment(String str);
	}
	
	/**
	 * Single listener slot: a later setter call replaces the earlier listener, and null stops
	 * delivery.
	 */
	private CommentCallback commentCallback;
	public void setCommentCallback(CommentCallback commentCallback){
		this.commentCallback = commentCallback;
	}
	
	
	
	/*********************发表评论***************************/
	public String getCommentEditUrl(String uid) {
		// Unlike the other builders, this one starts from MineUrlTool.URL_BASE and passes no query
		// pairs; the post fields travel in the request body instead.
		return MineUrlTool.makeUpCommondParams(context, 
				new StringBuilder().append(MineUrlTool.URL_BASE)
				.append(URL_COMMENT_EDIT).toString(), null, uid);
	}
	
	/**
	 * 
	 * @param mid 视频对应的mid
	 * @param vcount 视频集数
	 * @param comment 评论内容
	 */
	public void postCommentEdit(long mid,int vcount,String comment,String uid){
		String url = getCommentEditUrl(uid);
		System.out.println("postCommentEdit:"+url);
		AjaxParams ajaxParams = new AjaxParams();
		// Fields go into the POST body as strings; appending through StringBuilder turns a null
		// comment into the text "null" rather than throwing.
		ajaxParams.put("mid", new StringBuilder().append(mid).toString());
		ajaxParams.put("vcount", new StringBuilder().append(vcount).toString());
		ajaxParams.put("comment", new StringBuilder().append(comment).toString());
		
		finalHttp.post(url, ajaxParams, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				
				System.out.println("postCommentEdit---success:"+t.toString());
				if (publishCommentCallBack!=null) {
					try {
						// Both a server-side rejection and an unparsable body end in
						// onSuccessPublish(false); onFailedPublish is used only for transport
						// failures.
						if (MineJsonTool.isSuccess(t.toString())) {
							publishCommentCallBack.onSuccessPublish(true);
						}else{
							publishCommentCallBack.onSuccessPublish(false);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						publishCommentCallBack.onSuccessPublish(false);
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("postCommentEdit--failed:"+strMsg);
				if (publishCommentCallBack!=null) {
					publishCommentCallBack.onFailedPublish(strMsg);
				}
			}
		});
		
	}
	
	
	/** 
	 * 发布评论回调接口
	 */
	public interface PublishCommentCallBack{
		public void onSuccessPublish(boolean isSuc);
		public void onFailedPublish(String failStr);
	}
	
	private PublishCommentCallBack publishCommentCallBack;
	public void setPublishCommentCallBack(
			PublishCommentCallBack publishCommentCallBack) {
		this.publishCommentCallBack = publishCommentCallBack;
	}
	
	/******************************赞**************************/
	public String getZanUrl(String uid,int cid){
		String url = new StringBuilder().append(Constant.URL_BASE)
				.append(URL_ZAN).toString();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The uid goes both into the query pairs and to makeUpCommondParams as its own argument.
		BasicNameValuePair pairUid = new BasicNameValuePair("uid", uid);
		BasicNameValuePair pairCid = new BasicNameValuePair("cid", new StringBuilder().append(cid).toString());
		params.add(pairUid);
		params.add(pairCid);
		return MineUrlTool.makeUpCommondParams(context,url, params, uid);
	}
	
	/**
	 * Sends a like for comment cid and reports the returned like count; a body holding "zan":"11"
	 * gives onSuccessZan(11), because getInt converts numeric strings.
	 */
	public void getZan(String uid,int cid){
		String url = getZanUrl(uid, cid);
		System.out.println("getZanUrl:"+url);
		finalHttp.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (zanCallBack!=null) {
					String json = t.toString();
					System.out.println("getZan--success:"+t.toString());
					//{"zan":"11"}
					try {
						// The body is parsed before the success check; a non-JSON body is reported
						// through onFailedZan.
						JSONObject object = new JSONObject(json);
						if (MineJsonTool.isSuccess(json)) {
							int zan = object.getInt("zan");
							zanCallBack.onSuccessZan(zan);
						}else{
							// If the failure body has no "message", this throws and onFailedZan
							// receives the parse error text.
							zanCallBack.onFailedZan(object.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						zanCallBack.onFailedZan(e.getMessage());
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("getZan--failed:"+strMsg);
				if (zanCallBack!=null) {
					zanCallBack.onFailedZan(strMsg);
				}
			}
		});
	}
	
	/** 
	 * 赞回调接口
	 */
	public interface ZanCallBack{
		public void onSuccessZan(int zanNum);
		public void onFailedZan(String str);
	}
	
	
	private ZanCallBack zanCallBack;
	public void setZanCallBack(ZanCallBack zanCallBack) {
		this.zanCallBack = zanCallBack;
	}
	
	/**************播放统计************************/
	public String getPlayCountUrl(long mid,String uid){
		// URL_COUNT ends in a slash, so the movie id becomes a path segment: mid 42 gives the base
		// followed by movie/record/42.
		String url = new StringBuilder().append(Constant.URL_BASE)
				.append(URL_COUNT).append(mid).toString();
		
		return MineUrlTool.makeUpCommondParams(context, url, null, uid);
	}
	
	public void getPlayCount(long mid,String uid){
		String url = getPlayCountUrl(mid, uid);
		// Fire-and-forget: both handlers only defer to the base class, so callers never see
		// success or failure.
		finalHttp.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
	
	/****************增加积分***********************/
	
	private String getScoreUrl(String uid,String type){
		// Shared by the three points requests, which differ only in the type value: view, sharexin
		// or shareblog.
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair pairUid = new BasicNameValuePair("uid", uid);
		BasicNameValuePair pairType = new BasicNameValuePair("type", type);
		params.add(pairUid);
		params.add(pairType);
		
		String url = new StringBuilder().append(Constant.URL_BASE)
				.append(URL_VIP_SCORE)
				.toString();
		return MineUrlTool.makeUpCommondParams(context, url, params, uid);
	}
	
	
	//观看记录积分增加
	private String getVipScoreUrl(String uid){
		return getScoreUrl(uid, "view");
	}
	
	/***
	 * 发送统计
	 * @param uid
	 */
	public void sendVipScore(String uid){
		String url = getVipScoreUrl(uid);
		System.out.println("sendVipScore---url:"+url);
		// Only onSuccess is overridden, so a failed points request falls to AjaxCallBack's own
		// onFailure and nothing reaches the caller.
		finalHttp.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("sendVipScore--success:"+t.toString());
			}
		});
	}
	
	
	//微信朋友圈积分增加
	private String getWXScoreUrl(String uid){
		return getScoreUrl(uid, "sharexin");
	}
	
	
	/***
	 * 发送统计
	 * @param uid
	 */
	public void sendWXScore(String uid){
		String url = getWXScoreUrl(uid);
		// Same handling as sendVipScore, except the URL is not logged before sending.
		finalHttp.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("sendWXScore--success:"+t.toString());
			}
		});
	}
	
	//微博分享积分增加
	private String getBlogScoreUrl(String uid){
		return getScoreUrl(uid, "shareblog");
	}
			
			
		/***
		* 发送统计
		* @param uid
		*/
	public void sendBlogScore(String uid){
		String url = getBlogScoreUrl(uid);
		// Same handling as sendWXScore with type shareblog; only a successful response is logged
		// and nothing is reported back.
		finalHttp.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("sendBlogScore--success:"+t.toString());
			}
		});
	}
	
}

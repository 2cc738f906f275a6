/*
 * Reads and posts movie comments, reads a comment's like ("zan") count and records a play, using
 * afinal's FinalHttp. Each request method builds its URL with Util.getUrl, and its result goes to
 * the callback set through the matching setter. If no callback is set, the request is still sent
 * but its result is discarded, so callers set callbacks before a response can arrive. Comments are
 * requested 100 per page.
 */
package com.obteren.android.phone.data;

import android.content.Context;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.obj.PlayComment;
import com.obteren.android.phone.utils.LgUitls;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页面数据赞的获取类
 */
public class DetailZanData {

	private Context context;
	private FinalHttp finalHttp;
	private CommentCallback commentCallback;// 评论回调
	private PublishCommentCallBack publishCommentCallBack;// 评论回调
	public static final int perpage = 100;// 获取评论数目 默认为100
	private ZanCallBack zanCallBack;

	public DetailZanData(Context context) {
		this.context = context;
		finalHttp = new FinalHttp();
	}

	/**
	 * Receives the server's paging fields (total count, total pages, current page, page size)
	 * together with the parsed comment list.
	 */
	public interface CommentCallback {
		void onSuccessComment(int num, int totalpage, int page, int perpage,
				List<PlayComment> comment);

		void onFailedComment(String returnData);
	}

	public interface ZanCallBack {
		void onSuccessZan(int zan);

		void onFailedZan(String retrunData);
	}

	public void getComment(int vcount, long mid, int page) {
		String url = getCommentUrl(vcount, mid, page);
		// On success, the server flag from Util.isSuccess is checked first, then the paging ints
		// and the "comment" string are read. That string is parsed into List<PlayComment> through
		// a Gson TypeToken. A missing field raises JSONException, reported with its message; a
		// negative response is reported through Util.getFailedObjString.
		finalHttp.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (commentCallback != null) {
					String json = t.toString();
					try {
						if (Util.isSuccess(json)) {
							JSONObject obj = new JSONObject(json);
							int num = obj.getInt("num");
							int totalPage = obj.getInt("totalpage");
							// Shadows the page argument, so the page passed to the callback is the
							// one the server echoes back.
							int page = obj.getInt("page");
							int perPage = obj.getInt("perpage");
							String commentStr = obj.getString("comment");
							List<PlayComment> comments = Util.loadFromJson(
									commentStr,
									new TypeToken<List<PlayComment>>() {
									}.getType());
							commentCallback.onSuccessComment(num, totalPage,
									page, perPage, comments);
						} else {
							commentCallback.onFailedComment(Util
									.getFailedObjString(json));
						}
					} catch (JSONException e) {
						commentCallback.onFailedComment(e.getMessage());
						if (Globals.EXCEPTIONTEST) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (commentCallback != null) {
					commentCallback.onFailedComment(strMsg);
				}
			}
		});
	}

	/**
	 * Sends mid, vcount and the comment text as POST form fields. A response that is negative or
	 * not parseable yields onSuccessPublish(false); only a transport failure reaches
	 * onFailedPublish.
	 */
	public void postCommentEdit(long mid, int vcount, String comment) {
		String url = Util.getUrl("movie/comment/edit");
		LgUitls.i("请求url", url);
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("mid", mid + "");
		ajaxParams.put("vcount", vcount + "");
		ajaxParams.put("comment", comment + "");
		finalHttp.post(url, ajaxParams, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (publishCommentCallBack != null) {
					try {
						LgUitls.i("Data", t.toString());
						if (Util.isSuccess(t.toString())) {
							publishCommentCallBack.onSuccessPublish(true);
						} else {
							publishCommentCallBack.onSuccessPublish(false);
						}
					} catch (JSONException e) {
						publishCommentCallBack.onSuccessPublish(false);
						if (Globals.EXCEPTIONTEST) {
							if (Globals.EXCEPTIONTEST) {
								e.printStackTrace();
							}
						}
					}

				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (publishCommentCallBack != null) {
					publishCommentCallBack.onFailedPublish(strMsg);
				}
			}
		});

	}

	public interface PublishCommentCallBack {
		void onSuccessPublish(boolean isSuccess);

		void onFailedPublish(String returnData);

	}

	public void setPublishCommentCallBack(
			PublishCommentCallBack publishCommentCallBack) {
		this.publishCommentCallBack = publishCommentCallBack;
	}

	/**
	 * Requests the like count for comment id cid and reports the integer "zan" field, or the
	 * server's "message" on a negative response.
	 */
	public void getZan(int cid) {

		String url = getZanUrl(cid);
		LgUitls.i("请求url", url);
		finalHttp.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (zanCallBack != null) {
					String json = t.toString();
					LgUitls.i("Data", json);
					try {
						// The body is parsed before the success check; a non-JSON body, or a failed
						// response without "message", is reported through onFailedZan.
						JSONObject object = new JSONObject(json);
						if (Util.isSuccess(json)) {
							int zan = object.getInt("zan");
							zanCallBack.onSuccessZan(zan);
						} else {
							zanCallBack.onFailedZan(object
									.getString("message"));
						}
					} catch (JSONException e) {
						zanCallBack.onFailedZan(e.getMessage());
						if (Globals.EXCEPTIONTEST) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (zanCallBack != null) {
					zanCallBack.onFailedZan(strMsg);
				}
			}
		});
	}

	public void setZanCallBack(ZanCallBack zanCallBack) {
		this.zanCallBack = zanCallBack;
	}

	/**
	 * @param mid
	 */
	public void getPlayCount(long mid) {
		// 拼接字符串
		String url = Util.getUrl("movie/record/" + mid);
		// Sends a GET to movie/record/<mid>; both handlers only call super, so nothing is reported
		// to any callback.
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

	/**
	 * 获取点评数据的url
	 * 
	 * @param vcount
	 * @param mid
	 * @param page
	 */
	private String getCommentUrl(int vcount, long mid, int page) {
		// Query order is mid, vcount, page, perpage, with perpage always 100.
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("mid", mid + ""));
		params.add(new Pair<String, String>("vcount", vcount + ""));
		params.add(new Pair<String, String>("page", page + ""));
		params.add(new Pair<String, String>("perpage", perpage + ""));
		return Util.getUrl("movie/comment/get", params);

	}

	/**
	 * Builds the movie/zan URL with cid as its only query parameter.
	 */
	public String getZanUrl(int cid) {
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		Pair<String, String> cidpair = new Pair("cid", cid + "");
		params.add(cidpair);
		return Util.getUrl("movie/zan", params);
	}

	/**
	 * 设置请求回调
	 * 
	 * @param commentCallback
	 */
	public void setCommentCallback(CommentCallback commentCallback) {
		this.commentCallback = commentCallback;
	}

}

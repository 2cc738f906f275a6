/*
 * Static helpers that turn server JSON replies into app objects or messages. They use org.json for
 * fixed key paths and Gson for whole-object mapping.
 */
package com.obteren.android.phone.news.mine.tool;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obteren.android.phone.news.mine.entity.User;
import com.obteren.android.phone.news.mine.entity.UserPreference;
import com.obteren.android.phone.news.mine.entity.UserProfile;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineJsonTool {

	/**
	 * Expects user.profile with five string fields and user.preference with int loop and skip; a
	 * null or empty string gives null, and any missing key throws JSONException.
	 */
	public static User getUserFromJson(String json) throws JSONException {
		User user =null;
		if(TextUtils.isEmpty(json)) {
			return user;
		}
		JSONObject jo = new JSONObject(json);
		JSONObject userObj = jo.getJSONObject("user");
		JSONObject profileObj = userObj.getJSONObject("profile");
		String nickname = profileObj.getString("nickname");
		String mobile = profileObj.getString("mobile");
		String sex = profileObj.getString("sex");
		String photo = profileObj.getString("photo");
		String birthday = profileObj.getString("birthday");
		UserProfile profile = new UserProfile(nickname, mobile, sex, photo, birthday);	
		
		JSONObject preferenceObj = userObj.getJSONObject("preference");
		int loop = preferenceObj.getInt("loop");
		int skip = preferenceObj.getInt("skip");
		UserPreference preference = new UserPreference(loop,skip);
		
		user = new User(preference, profile);
		return user;
	}
	
	public static String getFailedArrayString(String s) throws JSONException {

		JSONObject obj = new JSONObject(s);
		// Returns the text of only the first entry in the messages array.
		JSONArray array = obj.getJSONArray("messages");
		JSONObject msgObj = array.getJSONObject(0);
		String msg = msgObj.getString("text");
		return msg;

	}
	
	public static String getFailedObjString(String s) throws JSONException {
		
		JSONObject obj = new JSONObject(s);
		String msg = obj.getString("message");
		return msg;
	}
	
	/**
	 * Tests only whether the key exists: {"success":false} gives true, and a reply with "failed"
	 * or neither key gives false.
	 */
	public static boolean isSuccess(String s) throws JSONException {
		JSONObject obj = new JSONObject(s);
		if(obj.has("success")) {
			return true;
		} else if(obj.has("failed")) {
			return false;
		} else {
			return false;
		}
		
	}
	/**
	 * Returns null for empty input or malformed JSON, and prints the syntax error instead of
	 * throwing it.
	 */
	public static <T> T classFromJson(String s,Class<T> cls) {
		T t = null;
		if(TextUtils.isEmpty(s)) {
			return t;
		}
		Gson g= new Gson(); 
		try {
			t = g.fromJson(s, cls);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return t;
	}
	
	/**
	 * Unlike classFromJson, Gson syntax errors propagate to the caller here.
	 */
	public static Object ObjFromJson(String s,Type type) throws JSONException {
		if(TextUtils.isEmpty(s)) {
			return null;
		}
		Gson g= new Gson(); 
		return g.fromJson(s, type);
	}
	
}

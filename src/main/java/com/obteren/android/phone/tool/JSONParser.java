/*
 * Turns JSON text into objects with a new Gson per call; both methods return null for null or
 * empty input.
 */
package com.obteren.android.phone.tool;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obteren.android.phone.Globals;

import java.lang.reflect.Type;

import org.json.JSONException;

/***
 * ClassName: JSONParser 
 * @Description: json数据解析工具类
 *
 */
public class JSONParser {

	public static <T> T classFromJson(String json, Class<T> clazz) {

		T t = null;

		if (!TextUtils.isEmpty(json)) {
			Gson gson = new Gson();
			try {
				t = gson.fromJson(json, clazz);
			} catch (JsonSyntaxException e) {
				if (Globals.EXCEPTIONTEST) {
					if (Globals.EXCEPTIONTEST) {
						e.printStackTrace();
					}
				}
			}
		}
		return t;
	}

	public static Object ObjFromJson(String json, Type type)
			throws JSONException {

		Object t = null;
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		Gson gson = new Gson();
		// Unlike classFromJson, syntax errors propagate here; the Type parameter allows generic
		// targets such as parameterized lists.
		t = gson.fromJson(json, type);

		return t;
	}
}

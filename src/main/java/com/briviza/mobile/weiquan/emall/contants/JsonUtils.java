/*
 * Wraps org.json lookups and Gson parsing: parseObject turns a response string into a JSONObject,
 * the getters read keys without throwing, and parseBean and parseList hand nodes to Gson as text.
 * Parse failures leave as EmallJsonException.
 */
package com.briviza.mobile.weiquan.emall.contants;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * JSON helpers for ApiResult: beans are filled by Gson, so a bean's field names are the JSON keys.
 */
public class JsonUtils {

	private static final Gson gson = new Gson();

	public static JSONObject parseObject(String json) throws EmallJsonException {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			throw new EmallJsonException("not a JSON object", e);
		}
	}

	public static String getString(JSONObject o, String key, String def) {
		// isNull is true for an absent key and for JSON null, so both give def; a number value
		// comes back as its text, e.g. 5 gives "5".
		return o.isNull(key) ? def : o.optString(key, def);
	}

	public static Object getValue(JSONObject o, String key) {
		return o.opt(key);
	}

	public static JSONObject getObject(JSONObject o, String key) {
		return o.optJSONObject(key);
	}

	public static JSONArray getArray(JSONObject o, String key) {
		return o.optJSONArray(key);
	}

	public static <T> T parseBean(Class<T> clazz, JSONObject o) throws EmallJsonException {
		try {
			return gson.fromJson(o.toString(), clazz);
		} catch (JsonParseException e) {
			throw new EmallJsonException(clazz, "cannot parse bean", e);
		}
	}

	/**
	 * skipInvalid: drop the elements that are not objects or do not fit the bean instead of
	 * failing the whole list.
	 */
	public static <T> ArrayList<T> parseList(Class<T> clazz, JSONArray array, boolean skipInvalid)
			throws EmallJsonException {
		ArrayList<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			try {
				// Each element is written back to text and read by Gson; an element such as a bare
				// number fails here, and with skipInvalid the list simply comes out shorter, so
				// list positions no longer match array indexes.
				list.add(gson.fromJson(array.get(i).toString(), clazz));
			} catch (JSONException | JsonParseException e) {
				if (!skipInvalid) {
					throw new EmallJsonException(clazz, "cannot parse list item " + i, e);
				}
			}
		}
		return list;
	}
}

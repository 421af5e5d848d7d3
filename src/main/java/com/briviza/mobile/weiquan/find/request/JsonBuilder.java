/*
 * Builds small JSON strings that pair one identifier with gid. For example, buildQqJson("12345",
 * "7") gives {"QQ":"12345","gid":"7"}.
 */
package com.briviza.mobile.weiquan.find.request;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
	public static String buildPhoneJson(String phone, String gid) {
		JSONObject json = new JSONObject();

		try {
			// Android's JSONObject drops a key whose value is null, so a null phone leaves only
			// gid.
			json.put("phone", phone);
			json.put("gid", gid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public static String buildQqJson(String qq, String gid) {
		JSONObject json = new JSONObject();

		try {
			// The key here is the upper-case QQ, unlike phone and user_name in the sibling
			// methods.
			json.put("QQ", qq);
			json.put("gid", gid);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	public static String buildUserNameJson(String username, String gid) {
		JSONObject json = new JSONObject();

		try {
			json.put("user_name", username);
			json.put("gid", gid);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

}

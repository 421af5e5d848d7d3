/*
 * Turns a JSON response string into a Result. The top-level code, msg and is_end members are
 * copied as strings, and data is mapped with Gson to the model class chosen by type. Errors are
 * printed and swallowed, so callers get a Result that may be only partly filled.
 */
package com.briviza.mobile.weiquan.find.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.find.model.DiscoverOrderInfo;
import com.briviza.mobile.weiquan.find.model.DiscoverPayCommonInfo;
import com.briviza.mobile.weiquan.find.model.DiscoveryInfo;

public class ResultParser {

	public static Result parseResult(String response, String type) {
		Result result = new Result();
		if (response == null || response.length() == 0) {
			return result;
		}

		try {
			// A response that is not a JSON object throws here and leaves the Result empty.
			JsonObject jobj = new JsonParser().parse(response).getAsJsonObject();

			if (jobj.has("code"))
				result.setCode(extractString(jobj.get("code")));

			if (jobj.has("msg"))
				result.setMessage(extractString(jobj.get("msg")));

			if (jobj.has("is_end"))
				result.setFinished(extractString(jobj.get("is_end")));

			if (jobj.has("data")) {
				Gson gson = new Gson();
				JsonElement jdata = jobj.get("data");

				// An unknown type leaves data unset. A null type throws here once data exists,
				// after code, msg and is_end were already set.
				if (type.equals("discover_info")) {
					DiscoveryInfo data = gson.fromJson(jdata, DiscoveryInfo.class);
					result.setData(data);
				} else if (type.equals("discover_pay_info")) {
					DiscoverPayCommonInfo data = gson.fromJson(jdata,
							DiscoverPayCommonInfo.class);
					result.setData(data);
				} else if (type.equals("discover_order_info")) {
					DiscoverOrderInfo data = gson.fromJson(jdata,
							DiscoverOrderInfo.class);
					result.setData(data);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * A JSON null becomes a Java null, and a number such as 200 comes back as "200". An object or
	 * array throws and is caught by the caller's try.
	 */
	private static String extractString(JsonElement elem) {
		if (!elem.isJsonNull()) {
			return elem.getAsString();
		} else {
			return null;
		}
	}
}

package com.briviza.mobile.weiquan.find.api;

import com.a.a.j;
import com.a.a.t;
import com.a.a.w;
import com.a.a.y;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.find.model.DiscoverOrderInfo;
import com.briviza.mobile.weiquan.find.model.DiscoverPayCommonInfo;
import com.briviza.mobile.weiquan.find.model.DiscoveryInfo;

public class ResultParser {

	/**
	 * Never returns null: a null or empty response, or any parse failure, gives a Result with only
	 * what was parsed so far.
	 */
	public static Result parseResult(String response, String type) {
		Result result = new Result();
		if (response == null || response.length() == 0) {
			return result;
		}

		try {
			w jobj = new y().a(response).l();

			// code, msg and is_end are each optional; missing keys leave the Result defaults.
			if (jobj.a("code"))
				result.setCode(extractString(jobj.b("code")));

			if (jobj.a("msg"))
				result.setMessage(extractString(jobj.b("msg")));

			if (jobj.a("is_end"))
				result.setFinished(extractString(jobj.b("is_end")));

			if (jobj.a("data")) {
				j gson = new j();
				t jdata = jobj.b("data");

				// type picks the class for "data"; an unknown type leaves data unset. A null type
				// throws, is caught, and returns the partial result.
				if (type.equals("discover_info")) {
					DiscoveryInfo data = gson.a(jdata, DiscoveryInfo.class);
					result.setData(data);
				} else if (type.equals("discover_pay_info")) {
					DiscoverPayCommonInfo data = gson.a(jdata,
							DiscoverPayCommonInfo.class);
					result.setData(data);
				} else if (type.equals("discover_order_info")) {
					DiscoverOrderInfo data = gson.a(jdata,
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
	 * A JSON null gives Java null instead of a string.
	 */
	private static String extractString(t elem) {
		if (!elem.k()) {
			return elem.c();
		} else {
			return null;
		}
	}
}

/*
 * Passes a user id and text to ApiUrls.buildSetOpinionUrl, adds the text under text and then tags
 * the request.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class SendTextRequest extends c<String, Result> {


	private String userId;
	private String text;
	private String tag;


	/**
	 * The tag never reaches the URL builder; only the user id and text do.
	 */
	public SendTextRequest(String userId, String text,String tag) {

		this.userId = userId;
		this.text = text;
		this.tag = tag;

	}

	@Override
	public s<String> a() {

		// method 1 is POST
		s<String> req = new d(1,
				ApiUrls.buildSetOpinionUrl(userId, text), b());
		req.a("text", text);
		req.a((Object) tag);
		return req;
	}
}

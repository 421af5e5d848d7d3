/*
 * Passes a user id and token to ApiUrls.buildBuySayUrl and tags the request; the fields take the
 * constructor arguments in the same order.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class MessageRequest extends c<String, Result> {

	private String userId;
	private String token;
	private String tag;

	public MessageRequest(String userId, String token, String tag) {

		this.userId = userId;
		this.token = token;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildBuySayUrl(userId, token), b()).a((Object) tag);
	}
}

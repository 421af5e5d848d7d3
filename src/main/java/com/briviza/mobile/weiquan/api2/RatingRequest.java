/*
 * Passes an item id and token to ApiUrls.buildUserInfoUrl, in that order, and labels the request
 * with the tag through the a(Object) overload.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class RatingRequest extends c<String, Result> {

	private String itemId;
	private String token;
	private String tag;

	public RatingRequest(String itemId, String token, String tag) {

		this.itemId = itemId;
		this.token = token;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildUserInfoUrl(itemId, token), b()).a((Object) tag);
	}
}

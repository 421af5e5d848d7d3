/*
 * Sends a user id, token and keyword through ApiUrls.buildGetQuanListUrl and tags the request.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class SearchRequest extends c<String, Result> {

	private String keyword;
	private String userId;
	private String token;
	private String tag;

	/**
	 * The keyword comes third here and last in the URL call; the tag stays out of the URL.
	 */
	public SearchRequest(String userId, String token, String keyword,String tag) {

		this.keyword = keyword;
		this.userId = userId;
		this.token = token;
		this.tag = tag;
	}

	@Override
	public s<String> a() {

		return new d(ApiUrls.buildGetQuanListUrl(userId, token, keyword), b()).a((Object) tag);
	}
}

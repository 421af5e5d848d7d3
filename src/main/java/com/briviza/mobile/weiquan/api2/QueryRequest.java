/*
 * Puts a user id and token into the URL from ApiUrls.buildNewLetterUrl and returns the untagged
 * request; both fields are set once in the constructor.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class QueryRequest extends c<String, Result> {

	private String userId;
	private String token;

	public QueryRequest(String userId, String token) {

		this.userId = userId;
		this.token = token;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildNewLetterUrl(userId, token), b());
	}
}

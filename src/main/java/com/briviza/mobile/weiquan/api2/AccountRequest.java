/*
 * Wraps one server call: a() passes the stored user id and token to ApiUrls.buildTestPhoneSignUrl
 * and returns a d built from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class AccountRequest extends c<String, Result> {

	private String userId;
	private String token;

	public AccountRequest(String userId, String token) {

		this.userId = userId;
		this.token = token;
	}

	@Override
	public s<String> a() {

		return new d(ApiUrls.buildTestPhoneSignUrl(userId, token), b());
	}
}

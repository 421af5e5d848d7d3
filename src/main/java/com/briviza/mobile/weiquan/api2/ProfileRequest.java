/*
 * Hands a user id and token to ApiUrls.buildShareIntegralUrl and wraps the URL with b(); it adds
 * no tag and no keyed values.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ProfileRequest extends c<String, Result> {

	private String userId;
	private String token;

	public ProfileRequest(String userId, String token) {

		this.userId = userId;
		this.token = token;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildShareIntegralUrl(userId, token), b());
	
	}
}

package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class BindRequest extends c<String, Result> {

	private String userId;
	private String token;
	private String account;

	public BindRequest(String userId, String token, String account) {

		this.userId = userId;
		this.token = token;
		this.account = account;
	}

	@Override
	public s<String> a() {
		
		// The account value goes into the URL along with user id and token.
		return new d(ApiUrls.buildUpdatePasswordUrl(userId, token, account), b());
	
	}
}

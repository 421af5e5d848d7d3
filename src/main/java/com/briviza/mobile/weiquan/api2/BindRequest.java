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
		
		// method 1 is POST: the old (token) and new (account) passwords are sent as form fields,
		// not in the URL, which carries only the user id and the sign.
		s<String> req = new d(1, ApiUrls.buildUpdatePasswordUrl(userId, token, account), b());
		req.a("old_pass", token);
		req.a("user_pass", account);
		return req;
	}
}

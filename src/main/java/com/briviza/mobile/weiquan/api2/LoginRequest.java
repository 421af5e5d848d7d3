/*
 * Passes a user name and password to ApiUrls.buildLoginUrl, and also adds them to the request
 * under user_name and user_pass.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class LoginRequest extends c<String, Result> {

	/**
	 * Unlike most fields here, these are package-private and readable from the same package.
	 */
	String userName;
	String userPass;

	public LoginRequest(String userName, String userPass) {

		this.userName = userName;
		this.userPass = userPass;
	}

	@Override
	public s<String> a() {

		// method 1 is POST
		s<String> req = new d(1,
				ApiUrls.buildLoginUrl(userName, userPass), b());
		req.a("user_name", userName);
		req.a("user_pass", userPass);
		
		return req;
	}
}

/*
 * Passes a user name, token and password to ApiUrls.buildResetPasswordUrl, then adds the password
 * again under user_pass.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class PasswordRequest extends c<String, Result> {

	private String userName;
	private String token;
	private String userPass;

	/**
	 * The constructor takes the token before userPass, and the URL builder gets them in that same
	 * order.
	 */
	public PasswordRequest(String userName, String token, String userPass) {

		this.userName = userName;
		this.userPass = userPass;
		this.token = token;
	}

	@Override
	public s<String> a() {

		// method 1 is POST
		s<String> req = new d(1,
				ApiUrls.buildResetPasswordUrl(userName, token, userPass), b());
		req.a("user_pass", userPass);
		
		return req;
	}
}

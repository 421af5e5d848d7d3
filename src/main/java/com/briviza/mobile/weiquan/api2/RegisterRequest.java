/*
 * Gives a user name, password and nickname to ApiUrls.buildRegistUrl, and also adds all three as
 * keyed values under user_name, user_pass and nick_name.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class RegisterRequest extends c<String, Result> {

	private String userName;
	private String userPass;
	private String nickName;

	public RegisterRequest(String userName, String userPass, String nickName) {

		this.userName = userName;
		this.userPass = userPass;
		this.nickName = nickName;
	}

	@Override
	public s<String> a() {

		// method 1 is POST
		s<String> req = new d(1,
				ApiUrls.buildRegistUrl(userName, userPass, nickName), b());
		// The three keys are literal strings, independent of the field names.
		req.a("user_name", userName);
		req.a("user_pass", userPass);
		req.a("nick_name", nickName);
		
		return req;
	}
}

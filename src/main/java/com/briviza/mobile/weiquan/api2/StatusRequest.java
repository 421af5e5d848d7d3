/*
 * Turns a user id and a boolean into a URL via ApiUrls.buildPhoneMsgByTypeUrl and returns the
 * untagged request built from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class StatusRequest extends c<String, Result> {

	private String userId;
	private boolean enabled;

	public StatusRequest(String userId, boolean enabled) {

		this.userId = userId;
		this.enabled = enabled;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildPhoneMsgByTypeUrl(userId, enabled), b());
	}
}

/*
 * Feeds a provider and OAuth data to ApiUrls.buildThirdLoginUrl, then adds the data again under
 * oauth_data.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class OauthRequest extends c<String, Result> {

	private String provider;
	private String oauthData;

	public OauthRequest(String provider, String oauthData) {

		this.provider = provider;
		this.oauthData = oauthData;
	}

	@Override
	public s<String> a() {

		// method 1 is POST
		s<String> req = new d(1,
				ApiUrls.buildThirdLoginUrl(provider, oauthData), b());
		// The provider goes only to the URL builder, never as a keyed value.
		req.a("oauth_data", oauthData);

		return req;
	}
}

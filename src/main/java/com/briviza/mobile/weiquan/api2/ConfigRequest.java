/*
 * Issues a request whose URL comes from the parameterless ApiUrls.buildIndexNavigationUrl; its
 * only state is the tag, passed through a((Object) tag).
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ConfigRequest extends c<String, Result> {

	private String tag;

	public ConfigRequest(String tag) {

		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildIndexNavigationUrl(), b()).a((Object) tag);
	}
}

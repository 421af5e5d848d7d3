/*
 * Builds one tagged request from a single id via ApiUrls.buildSgGetUrl, and also passes it a span
 * of five minutes.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

import java.util.concurrent.TimeUnit;

public class CachedRequest extends c<String, Result> {

	private String tag;
	private String itemId;

	/**
	 * The query argument becomes itemId, which is the only input to the URL.
	 */
	public CachedRequest(String tag, String query) {

		this.tag = tag;
		this.itemId = query;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildSgGetUrl(itemId), b()).a((Object) tag).a(TimeUnit.MINUTES, 5);
	}
}

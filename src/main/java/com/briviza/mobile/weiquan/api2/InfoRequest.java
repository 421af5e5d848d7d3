/*
 * Requests the URL from the argument-free ApiUrls.buildMquanTagUrl, so instances differ only in
 * the tag they pass to a((Object) tag).
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class InfoRequest extends c<String, Result> {

	private String tag;

	public InfoRequest(String tag) {

		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildMquanTagUrl(), b()).a((Object) tag);
	}
}

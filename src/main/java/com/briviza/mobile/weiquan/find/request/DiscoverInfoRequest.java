/*
 * Builds the module-list URL from key with ApiUrls.buildModuleListUrl, then hands back the result
 * of passing tag to the new d.
 */
package com.briviza.mobile.weiquan.find.request;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class DiscoverInfoRequest extends c<String, Result> {

	private String key, tag;

	public DiscoverInfoRequest(String key, String tag) {
		super();
		this.key = key;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		String url = ApiUrls.buildModuleListUrl(key);
		d req = new d(url, b());
		// The cast makes the call pick an a overload that takes an Object.
		return req.a((Object) tag);
	}

}

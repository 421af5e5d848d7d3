/*
 * Request holder whose a() builds a URL from gid and type with ApiUrls.buildPayConfUrl and passes
 * it, together with b(), to a new d.
 */
package com.briviza.mobile.weiquan.find.request;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

/**
 * 充值项请求
 * 
 */
public class DiscoverDataRequest extends c<String, Result> {

	/**
	 * Set only in the constructor and read when a() runs.
	 */
	private String gid, type;

	public DiscoverDataRequest(String gid, String type) {
		this.gid = gid;
		this.type = type;
	}

	@Override
	public s<String> a() {
		String url = ApiUrls.buildPayConfUrl(gid, type);
		d request = new d(url, b());
		return request;
	}
}

/*
 * Requests by item id through ApiUrls.buildGetNoticeUrl and labels the request with the caller's
 * tag; both values are fixed at construction.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class DetailRequest extends c<String, Result> {

	private String itemId;
	private String tag;

	public DetailRequest(String itemId, String tag) {

		this.itemId = itemId;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildGetNoticeUrl(itemId), b()).a((Object) tag);
	}
}

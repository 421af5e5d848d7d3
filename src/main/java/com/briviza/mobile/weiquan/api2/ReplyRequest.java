/*
 * Requests by a single item id via ApiUrls.buildOneKeyCheckUrl and tags the request; the id is the
 * only value that reaches the URL.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ReplyRequest extends c<String, Result> {

	private String itemId;
	private String tag;

	public ReplyRequest(String itemId, String tag) {

		this.itemId = itemId;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildOneKeyCheckUrl(itemId), b()).a((Object) tag);
	}
}

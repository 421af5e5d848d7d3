/*
 * Passes an item id, content, token and tag to ApiUrls.buildSearchUrl.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class SubmitRequest extends c<String, Result> {

	private String itemId;
	private String token;
	private String tag;
	private String content;

	public SubmitRequest(String itemId, String content, String token, String tag) {

		this.itemId = itemId;
		this.content = content;
		this.token = token;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		// Here the tag is a URL-builder argument rather than being passed to a((Object) tag), so
		// this class attaches no tag to the request itself.
		return new d(ApiUrls.buildSearchUrl(itemId, content, token, tag), b());
	}
}

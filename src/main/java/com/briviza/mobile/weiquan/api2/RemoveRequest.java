/*
 * Passes an item id, token and category to ApiUrls.buildGetSayUrl and tags the request.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class RemoveRequest extends c<String, Result> {

	private String itemId;
	private String token;
	private String category;
	private String tag;

	/**
	 * The argument order matches the URL builder's order; only the tag stays out of the URL.
	 */
	public RemoveRequest(String itemId, String token, String category, String tag) {

		this.itemId = itemId;
		this.token = token;
		this.category = category;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildGetSayUrl(itemId, token, category), b()).a((Object) tag);
	}
}

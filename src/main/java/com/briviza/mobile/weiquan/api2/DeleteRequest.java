/*
 * Passes an item id and token to ApiUrls.buildUserQuanUrl and tags the resulting request.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class DeleteRequest extends c<String, Result> {

	private String itemId;
	private String token;
	private String tag;

	public DeleteRequest(String itemId, String token, String tag) {

		this.itemId = itemId;
		this.token = token;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		// The Object cast makes the compiler pick the a(Object) overload over any a(String).
		return new d(ApiUrls.buildUserQuanUrl(itemId, token), b()).a((Object) tag);
	}
}

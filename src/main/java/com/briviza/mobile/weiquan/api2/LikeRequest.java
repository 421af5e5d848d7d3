/*
 * Feeds an item id and token to ApiUrls.buildQuanMsgUrl and attaches the caller's tag; all three
 * values are set once in the constructor and only read in a().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class LikeRequest extends c<String, Result> {

	private String itemId;
	private String token;
	private String tag;

	public LikeRequest(String itemId, String token, String tag) {

		this.itemId = itemId;
		this.token = token;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildQuanMsgUrl(itemId, token), b()).a((Object) tag);
	}
}

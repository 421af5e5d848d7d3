/*
 * Puts an item id, content text and token into the URL from ApiUrls.buildIntegralListUrl, and
 * attaches a tag via a((Object) tag).
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class CommentRequest extends c<String, Result> {

	private String itemId;
	private String token;
	private String tag;
	private String content;

	/**
	 * Note the argument order: content comes before token.
	 */
	public CommentRequest(String itemId, String content, String token, String tag) {

		this.itemId = itemId;
		this.content = content;
		this.token = token;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildIntegralListUrl(itemId, content, token), b()).a((Object) tag);
	}
}

/*
 * Builds a request from a user id and token through ApiUrls.buildAllCommentUrl.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ListRequest extends c<String, Result> {

	
	private String userId;
	private String token;
	private String tag;

	/**
	 * The type argument is stored as the tag and only ever reaches a((Object) tag), never the URL.
	 */
	public ListRequest(String userId, String token,String type) {

		
		this.userId = userId;
		this.token = token;
		this.tag = type;
	}

	@Override
	public s<String> a() {
		
		
		
		return new d(ApiUrls.buildAllCommentUrl(userId,token), b()).a((Object) tag);
	}
}

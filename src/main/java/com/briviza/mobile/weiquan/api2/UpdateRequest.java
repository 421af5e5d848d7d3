/*
 * Passes an item id, title and content to ApiUrls.buildUserSayListUrl and tags the request.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class UpdateRequest extends c<String, Result> {

	private String itemId;
	private String title;
	private String tag;
	private String content;

	/**
	 * Fields are assigned in argument order; the tag is the one value left out of the URL.
	 */
	public UpdateRequest(String itemId, String title, String content, String tag) {

		this.itemId = itemId;
		this.title = title;
		this.content = content;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildUserSayListUrl(itemId, title, content), b()).a((Object) tag);
	}
}

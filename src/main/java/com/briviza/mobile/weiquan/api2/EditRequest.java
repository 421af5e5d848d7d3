/*
 * Sends four values (item id, title, content and category) through ApiUrls.buildGetCommentListUrl
 * and tags the request.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class EditRequest extends c<String, Result> {

	private String itemId;
	private String title;
	private String category;
	private String tag;
	private String content;

	/**
	 * The URL builder receives the first four arguments in constructor order; the tag stays out of
	 * the URL.
	 */
	public EditRequest(String itemId, String title, String content,
			String category, String tag) {

		this.itemId = itemId;
		this.title = title;
		this.content = content;
		this.category = category;
		this.tag = tag;
	}

	@Override
	public s<String> a() {

		
		return new d(ApiUrls.buildGetCommentListUrl(itemId, title, content, category), b()).a((Object) tag);
	}
}

/*
 * Combines a user id, token, item id and reason in ApiUrls.buildRewardUrl and tags the request.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ReportRequest extends c<String, Result> {

	private String userId;
	private String token;
	private String itemId;
	private String reason;
	private String tag;

	/**
	 * All five values are set here in argument order; the first four go to the URL builder in that
	 * same order.
	 */
	public ReportRequest(String userId, String token, String itemId,
			String reason, String tag) {

		this.userId = userId;
		this.token = token;
		this.itemId = itemId;
		this.reason = reason;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildRewardUrl(userId, token, itemId, reason), b()).a((Object) tag);
	
	}
}

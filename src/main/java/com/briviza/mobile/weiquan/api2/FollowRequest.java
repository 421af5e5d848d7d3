/*
 * Combines a user id, a token and a target id in ApiUrls.buildSetLetterUrl, in that order; unlike
 * most classes here, it attaches no tag.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FollowRequest extends c<String, Result> {

	private String userId;
	private String token;
	private String targetId;

	public FollowRequest(String userId, String token, String targetId) {

		this.userId = userId;
		this.token = token;
		this.targetId = targetId;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildSetLetterUrl(userId, token, targetId), b());
	
	}
}

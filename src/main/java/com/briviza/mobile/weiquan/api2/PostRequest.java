/*
 * Builds a request from six values via ApiUrls.buildSetCommentUrl, then adds the tag, the text
 * under text and every image list entry.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

import java.util.List;

public class PostRequest extends c<String, Result> {

	private String userId;
	private String itemId;
	private String token;
	private String category;
	private List<String> imageUrls;
	private String text;
	private String title;
	private String tag;

	/**
	 * Note the order userId, token, itemId; PublishRequest takes itemId before token.
	 */
	public PostRequest(String userId, String token, String itemId, String category,
			String title, String content, List<String> impath, String tag) {

		this.userId = userId;
		this.token = token;
		this.itemId = itemId;
		this.category = category;
		this.title = title;
		this.text = content;
		this.tag = tag;
		this.imageUrls = impath;
	}

	@Override
	public s<String> a() {

		// method 1 is POST
		com.android.volley.e.b req = new com.android.volley.e.c(1,
				ApiUrls.buildSetCommentUrl(userId, token, itemId, category, title, text), b());
		req.a((Object) tag);
		req.a("text", text);
		// A null list adds nothing; keys are the indexes as strings, so two entries get keys 0 and
		// 1.
		if (imageUrls != null) {
			for (int i = 0; i < imageUrls.size(); i++) {
				req.b(i+"", imageUrls.get(i));
			}
		}
		return req;
	}
}

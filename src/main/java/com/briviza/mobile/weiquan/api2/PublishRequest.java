/*
 * Gives five values to ApiUrls.buildSetSayUrl, then adds text and title under their own keys and
 * each image list entry under its index.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

import java.util.List;

public class PublishRequest extends c<String, Result> {

	private String userId;
	private String itemId;
	private String token;
	private String category;
	private List<String> imageUrls;
	private String text;
	private String title;


	/**
	 * The token comes after title here; title goes only into the keyed value, not into the URL
	 * call.
	 */
	public PublishRequest(String userId, String itemId, String category,
			String title, String token, String content, List<String> impath) {

		this.userId = userId;
		this.token = token;
		this.itemId = itemId;
		this.category = category;
		this.imageUrls = impath;
		this.text = content;
		this.title = title;
	}

	@Override
	public s<String> a() {

		// method 1 is POST
		com.android.volley.e.b req = new com.android.volley.e.c(1,
				ApiUrls.buildSetSayUrl(userId, itemId, category, token, text), b());
		req.a("text", text);
		req.a("title", title);
		// A null list skips the loop; with three entries, the keys are 0, 1 and 2.
		if (imageUrls != null) {
			for (int i = 0; i < imageUrls.size(); i++) {
				req.b(i+"", imageUrls.get(i));
			}
		}
		return req;
	}
}

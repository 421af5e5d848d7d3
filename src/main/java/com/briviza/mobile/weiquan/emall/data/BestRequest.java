package com.briviza.mobile.weiquan.emall.data;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.emall.bean.BestInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

/**
 * categoryId is forwarded unchecked to EmallUrls.getShopPageUrl. The response is typed as a BestInfo
 * result.
 */
public class BestRequest extends
		c<String, ApiResult<BestInfo>> {

	private String categoryId;

	public BestRequest(String categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public s<String> a() {
		return new com.android.volley.e.d(
				EmallUrls.getShopPageUrl(categoryId), b());
	}

}

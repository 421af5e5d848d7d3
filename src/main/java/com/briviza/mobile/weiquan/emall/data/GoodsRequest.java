/*
 * Takes a user id, a goods id and a sort type, keeps them unchanged, and passes all three in that
 * order to EmallUrls.setGoodsLikeUrl when a() runs. Its ApiResult is used without a type argument.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class GoodsRequest extends
		c<String, ApiResult> {

	private String userId;
	private String goodsId;
	private String sortType;

	public GoodsRequest(String userId,String goodsId,String sortType) {
		this.userId = userId;
		this.goodsId = goodsId;
		this.sortType = sortType;
	}

	@Override
	public s<String> a() {
		return new com.android.volley.e.d(
				EmallUrls.setGoodsLikeUrl(userId,goodsId,sortType), b());
	}

}

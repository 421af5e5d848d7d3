/*
 * Collects nine order values in the constructor and keeps them in package-private fields that are
 * set only once. In a(), it builds one request from EmallUrls.addOrderUrl and then attaches each
 * value under a string key, together with the current user's auth.
 */
package com.briviza.mobile.weiquan.emall.data;

import android.text.TextUtils;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.bean.OrderBackInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class OrderSubmitRequest extends
		c<String, ApiResult<OrderBackInfo>> {

	String userId;
	String goodsId;
	String addressId;
	String orderMark;
	String payType;
	String totalPrice;
	String integral;
	String productId;
	String goodsNum;
	
	public OrderSubmitRequest(String userId,String goodsId,String addressId,String orderMark,String payType,String totalPrice,String integral,String productId, String goodsNum) {
		this.userId = userId;
		this.goodsId = goodsId;
		this.addressId = addressId;
		this.orderMark = orderMark;
		this.payType = payType;
		this.totalPrice = totalPrice;
		this.integral = integral;
		this.productId = productId;
		this.goodsNum = goodsNum;
	}
	
	@Override
	public s<String> a() {
		// method 1 = POST
		s<String> request = new com.android.volley.e.d(1, EmallUrls.addOrderUrl(userId,goodsId,addressId,orderMark,payType,totalPrice,integral), b());
		// Only seven of the nine values go into addOrderUrl. productId and goodsNum reach the
		// request solely through the keyed calls below, so removing those two calls would drop
		// them entirely.
		request.a("user_id", userId);
		request.a("g_id", goodsId);
		request.a("address_id", addressId);
		request.a("order_mark", orderMark);
		request.a("pay_type", payType);
		request.a("total_price", totalPrice);
		request.a("integral", integral);
		request.a("product_id", productId);
		request.a("goods_num", goodsNum);
		// TextUtils.isEmpty is true for both null and "", so a missing auth is sent as an empty
		// string rather than null.
		request.a("auth", TextUtils.isEmpty(AppContext.getInstance().getUser().getAuth())? "" : AppContext.getInstance().getUser().getAuth());
		return request;
	}

}

/*
 * Carries the six order values. In a(), it builds the add-order URL from all of them and creates a
 * d with method code 1.
 */
package com.briviza.mobile.weiquan.find.request;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

/**
 * 发现模块需要使用支付的订单请求
 * 
 */
public class SubmitOrderRequest extends c<String, Result> {

	private String phone;
	private String gid;
	private String channel;
	private String extra;
	private String data;
	private String sign;

	public SubmitOrderRequest(String phone, String gid, String channel,
			String extra, String data, String sign) {
		this.phone = phone;
		this.gid = gid;
		this.channel = channel;
		this.extra = extra;
		this.data = data;
		this.sign = sign;
	}

	@Override
	public s<String> a() {
		String url = ApiUrls.buildAddOrderUrl(phone, gid, channel, extra, data,
				sign);
		// 1 = POST
		d request = new d(1, url, b());
		// data goes both into the URL builder and to request.a under the name d_data.
		request.a("d_data", data);
		return request;
	}
}

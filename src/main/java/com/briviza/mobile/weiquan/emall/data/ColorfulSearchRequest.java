/*
 * Keeps three strings and, in a(), builds a com.android.volley.e.d from
 * EmallUrls.cancelOrderUrl(param1, param2, param3) and the value of b(). The result type is the
 * raw ApiResult with no type argument.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class ColorfulSearchRequest extends com.android.volley.b.c<String, com.briviza.mobile.weiquan.emall.contants.ApiResult> {
	
	private String param1;
	private String param2;
	private String param3;
	
	public ColorfulSearchRequest (String param1, String param2, String param3) {
		super();
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
	}

    @Override
    public com.android.volley.s<String> a() {
        return new com.android.volley.e.d(EmallUrls.cancelOrderUrl(param1, param2, param3), b());
    }
}

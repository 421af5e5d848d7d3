/*
 * Keeps a string and an int and, in a(), builds a com.android.volley.e.d from
 * EmallUrls.getGoodsSearchUrl(param1, param2) and the value of b(). Results are typed
 * ApiResult<ColorfulItem>.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class ColorfulItemDetailRequest extends com.android.volley.b.c<String, com.briviza.mobile.weiquan.emall.contants.ApiResult<ColorfulItem>> {
	
	private String param1;
	private int param2;
	
	public ColorfulItemDetailRequest (String param1, int param2) {
		super();
		this.param1 = param1;
		this.param2 = param2;
	}

    @Override
    public com.android.volley.s<String> a() {
        return new com.android.volley.e.d(EmallUrls.getGoodsSearchUrl(param1, param2), b());
    }
}

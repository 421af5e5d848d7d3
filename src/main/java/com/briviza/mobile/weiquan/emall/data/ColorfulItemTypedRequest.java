/*
 * Keeps two strings and an int and, in a(), passes them in that order to
 * EmallUrls.getGoodsListByMarkUrl. It then builds a com.android.volley.e.d from the URL and the
 * value of b(), typed with ApiResult<ColorfulItem>.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class ColorfulItemTypedRequest extends com.android.volley.b.c<String, com.briviza.mobile.weiquan.emall.contants.ApiResult<ColorfulItem>> {
	
	private String param1;
	private String param2;
	private int param3;
	
	public ColorfulItemTypedRequest (String param1, String param2, int param3) {
		super();
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
	}

    @Override
    public com.android.volley.s<String> a() {
        return new com.android.volley.e.d(EmallUrls.getGoodsListByMarkUrl(param1, param2, param3), b());
    }
}

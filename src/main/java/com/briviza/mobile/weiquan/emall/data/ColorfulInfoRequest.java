/*
 * Takes no arguments. Its a() builds a com.android.volley.e.d from the fixed
 * EmallUrls.getGoodsTypeListUrl() and the value of b(), typed with ApiResult<CarlorfulInfo>.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.CarlorfulInfo;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class ColorfulInfoRequest extends com.android.volley.b.c<String, com.briviza.mobile.weiquan.emall.contants.ApiResult<CarlorfulInfo>> {
	
	public ColorfulInfoRequest () {
		super();
	}

    @Override
    public com.android.volley.s<String> a() {
        return new com.android.volley.e.d(EmallUrls.getGoodsTypeListUrl(), b());
    }
}

/*
 * Builds a new d on every a() call from ApiUrls.buildAdvImgUrl() and the inherited b() result.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class AdvImgRequest extends c<String,Result> {

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildAdvImgUrl(), b());
    }

}

/*
 * Keeps one string and, on each a() call, hands it to ApiUrls.buildItemTypesUrl, then builds a new
 * d from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class SingleFieldRequest extends c<String,Result> {
    private String firstValue;

    public SingleFieldRequest(String firstValue) {
        this.firstValue = firstValue;
    }

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildItemTypesUrl(firstValue), b());
    }

}

/*
 * Keeps three strings; each a() call forwards them in constructor order to
 * ApiUrls.buildDeleteLikeUrl and returns a new d built from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ThreeFieldRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public ThreeFieldRequest(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // A separate d is created on every call, and each one is built from the same stored
        // fields, because nothing changes them after construction.
        return new d(ApiUrls.buildDeleteLikeUrl(firstValue, secondValue, thirdValue),
                b());
    }

}

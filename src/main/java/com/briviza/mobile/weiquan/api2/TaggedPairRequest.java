/*
 * Holds three strings: a() makes the URL from the first two through
 * ApiUrls.buildDeleteUserQuanUrl, builds a d from it and b(), then passes the third to that d's a
 * method.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedPairRequest extends c<String,Result> {
    /**
     * The fields are declared in a different order from the parameters, but the constructor
     * assigns them by name, so the declaration order has no effect.
     */
    private String thirdValue;
    private String firstValue;
    private String secondValue;

    public TaggedPairRequest(String firstValue, String secondValue, String thirdValue) {
        this.thirdValue = thirdValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildDeleteUserQuanUrl(firstValue, secondValue),
                b()).a((Object) thirdValue);
    }

}

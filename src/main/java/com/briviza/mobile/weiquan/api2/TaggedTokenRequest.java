/*
 * Keeps three strings: each a() call makes a URL from the first two through
 * ApiUrls.buildShijiIndexUrl, builds a d from it and b(), then passes the third to its a method.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedTokenRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public TaggedTokenRequest(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // The Object cast on thirdValue decides which a overload is called, and that call's result
        // is what a() returns.
        return new d(ApiUrls.buildShijiIndexUrl(firstValue, secondValue), b()).a(
                (Object) thirdValue);
    }

}

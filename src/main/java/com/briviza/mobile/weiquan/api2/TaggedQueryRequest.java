/*
 * Keeps three strings: on each a() call the first two become a URL through
 * ApiUrls.buildSetCheckUrl, that URL and b() build a d, and the third goes to its a method.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedQueryRequest extends c<String,Result> {
    private String thirdValue;
    private String firstValue;
    private String secondValue;

    public TaggedQueryRequest(String firstValue, String secondValue, String thirdValue) {
        this.thirdValue = thirdValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        // Because thirdValue is cast to Object, a version of a that takes Object is chosen.
        return new d(ApiUrls.buildSetCheckUrl(firstValue, secondValue),
                b()).a((Object) thirdValue);
    }

}

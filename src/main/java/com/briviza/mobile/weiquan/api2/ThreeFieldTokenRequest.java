/*
 * Captures three strings and, whenever a() runs, passes them in constructor order to
 * ApiUrls.buildTopicListUrl, then builds a new d from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ThreeFieldTokenRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public ThreeFieldTokenRequest(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // All three values go into the URL and none goes to a separate a call, unlike the classes
        // that pass an extra value to a.
        return new d(ApiUrls.buildTopicListUrl(firstValue, secondValue, thirdValue),
                b());
    }

}

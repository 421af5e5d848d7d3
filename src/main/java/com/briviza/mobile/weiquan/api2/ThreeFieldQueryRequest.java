/*
 * Stores three strings and, on every a() call, passes them in constructor order to
 * ApiUrls.buildItemsListUrl, then builds a new d from the resulting URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ThreeFieldQueryRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public ThreeFieldQueryRequest(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // No argument is checked, so a null or empty value reaches buildItemsListUrl as it was
        // given.
        return new d(ApiUrls.buildItemsListUrl(firstValue, secondValue, thirdValue), b());
    }

}

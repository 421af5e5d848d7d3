/*
 * Holds three strings; a() turns the first two into a URL through ApiUrls.buildItemDetailUrl,
 * builds a d from it and b(), then hands the third to the d's a method.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedUserRequest extends c<String,Result> {
    /**
     * Declaring thirdValue first has no effect, because the constructor assigns every field by
     * name.
     */
    private String thirdValue;
    private String firstValue;
    private String secondValue;
    public TaggedUserRequest(String firstValue, String secondValue, String thirdValue) {
        this.thirdValue = thirdValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildItemDetailUrl(firstValue, secondValue), b()).a(
                (Object) thirdValue);
    }

}

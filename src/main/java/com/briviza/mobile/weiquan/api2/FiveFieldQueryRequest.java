/*
 * Captures five strings at construction and, on every a() call, passes all five in constructor
 * order to ApiUrls.buildItemsImgListUrl, then builds a new d from the resulting URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FiveFieldQueryRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;

    public FiveFieldQueryRequest(String firstValue, String secondValue, String thirdValue,
            String fourthValue, String fifthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    @Override
    public s<String> a() {
        // No field is checked, so a null or empty argument reaches the URL builder exactly as it
        // was given.
        return new d(ApiUrls.buildItemsImgListUrl(firstValue, secondValue, thirdValue, fourthValue,
                fifthValue), b());
    }

}

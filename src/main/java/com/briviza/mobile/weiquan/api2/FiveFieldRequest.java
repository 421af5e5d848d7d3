/*
 * Keeps five strings and, each time a() runs, forwards them in constructor order to an ApiUrls
 * builder, then builds a new d from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FiveFieldRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;

    public FiveFieldRequest(String firstValue, String secondValue, String thirdValue,
            String fourthValue, String fifthValue) {
        // Assigning fourthValue first does not change the result, because each assignment is
        // independent; only the order of the arguments passed to the URL builder in a() matters.
        this.fourthValue = fourthValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fifthValue = fifthValue;
    }

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildBaiduPushUrl(firstValue, secondValue, thirdValue, fourthValue,
                fifthValue), b());
    }

}

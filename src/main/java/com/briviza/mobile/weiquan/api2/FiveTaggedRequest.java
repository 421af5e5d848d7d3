/*
 * Holds five strings: a() sends the first four, in order, to ApiUrls.buildGetIndexMoreDataUrl,
 * builds a d from that URL and b(), then passes the fifth to that d's a method and returns what it
 * gives back.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FiveTaggedRequest extends c<String,Result> {
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;
    private String firstValue;

    public FiveTaggedRequest(String firstValue, String secondValue, String thirdValue,
            String fourthValue, String fifthValue) {
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.firstValue = firstValue;
    }

    @Override
    public s<String> a() {
        // fifthValue stays out of the URL, and its cast to Object fixes which overload of a is
        // chosen.
        return new d(ApiUrls.buildGetIndexMoreDataUrl(firstValue, secondValue, thirdValue,
                fourthValue), b()).a((Object) fifthValue);
    }

}

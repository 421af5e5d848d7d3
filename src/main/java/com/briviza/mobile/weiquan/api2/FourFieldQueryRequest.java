/*
 * Captures four strings and, on every a() call, passes them in constructor order to
 * ApiUrls.buildShopItemsListUrl, then builds a new d from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FourFieldQueryRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;

    public FourFieldQueryRequest(String firstValue, String secondValue, String thirdValue,
            String fourthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public s<String> a() {
        // Nothing is validated here, so empty or null arguments are forwarded as given to the URL
        // builder.
        return new d(ApiUrls.buildShopItemsListUrl(firstValue, secondValue, thirdValue, fourthValue),
                b());
    }

}

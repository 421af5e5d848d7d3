/*
 * Stores two strings, a boolean and a further string, then on each a() call passes them in
 * constructor order to ApiUrls.buildGetLetterListUrl and wraps the URL with b() in a new d.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FlaggedRequest extends c<String,Result> {
    private String fourthValue;
    private String firstValue;
    private boolean flag;
    private String secondValue;
    public FlaggedRequest(String firstValue, String secondValue, boolean flag, String fourthValue) {
        this.fourthValue = fourthValue;
        this.firstValue = firstValue;
        this.flag = flag;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        // The boolean goes third in this call, the same position it takes in the constructor.
        return new d(ApiUrls.buildGetLetterListUrl(firstValue, secondValue, flag,
                fourthValue), b());
    }

}

// Stand-in for the Alipay SDK's payment call: no payment is made; pay always answers
// "cancelled by the user" (resultStatus 6001), so an order is never counted as paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * payInfo is ignored and the call returns at once, unlike the Alipay SDK's pay, which runs its
     * payment flow and blocks until it ends.
     */
    public String pay(String payInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}

// Stand-in for the WeChat pay SDK glue (pay.wxpay.WXpay): there is no WeChat here, so every payment
// fails at once: the callback's payFail("wxpay", "-1", ...) is called on the main thread.
package com.briviza.mobile.weiquan.pay.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briviza.mobile.weiquan.pay.IPayLinListener;
import com.briviza.mobile.weiquan.pay.PayConstants;

public class WXpay {
    private IPayLinListener callBack;

    private WXpay() {
    }

    public static WXpay getInstance(Context context) {
        return new WXpay();
    }

    public void setCallBack(IPayLinListener callBack) {
        this.callBack = callBack;
    }

    public void wxPay(WXpayInfo info) {
        fail();
    }

    public void wxPay(String key, String orderNo, String appid, String wxid, String name, String orderId,
                      String orderPrice) {
        fail();
    }

    private void fail() {
        final IPayLinListener listener = callBack;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.payFail(PayConstants.PAY_TYPE_WXPAY, "-1", "微信支付不可用");
            }
        });
    }
}

// Stand-in (with WXpay) for the WeChat pay SDK glue: the order's "weixin_pay" payment data.
// Only the field the app sets is kept ("package", copied in by JsonResultParser); the stand-in pays nothing.
package com.briviza.mobile.weiquan.pay.wxpay;

import java.io.Serializable;

public class WXpayInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    private String wxpackage;

    public void setWxpackage(String wxpackage) {
        this.wxpackage = wxpackage;
    }
}

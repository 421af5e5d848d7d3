package com.briviza.mobile.weiquan.pay;

/** 
* 支付常量 
*  
*/  
 
public class PayConstants {  
	/**
	 * 支付宝
	 */
        public final static String PAY_TYPE_ALIPAY = "alipay";  
        /**
         * 微信
         */
        public final static String PAY_TYPE_WXPAY = "wxpay";  
   
}

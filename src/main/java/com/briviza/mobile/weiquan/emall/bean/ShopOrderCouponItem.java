package com.briviza.mobile.weiquan.emall.bean;

/**
 * An entry of ShopOrderInfo's CouponList; no screen reads its fields.
 */
public class ShopOrderCouponItem {
}

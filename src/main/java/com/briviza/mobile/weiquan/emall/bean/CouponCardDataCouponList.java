/*
 * Holds one coupon with its number, price, title and an isSelect flag that starts false. Its only
 * constructor takes a CouponCardData, which stays fixed in a final field.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class CouponCardDataCouponList implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String coupon_num;
	public String price;
	public String title;
	public boolean isSelect;
	final CouponCardData couponCardData;
	public CouponCardDataCouponList(CouponCardData couponCardData) {
		this.couponCardData = couponCardData;
	}
	

}

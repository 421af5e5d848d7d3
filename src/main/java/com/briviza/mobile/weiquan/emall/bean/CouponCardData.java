/*
 * Holds coupon and integral settings plus a list of CouponCardDataCouponList entries. Its only
 * constructor takes a CouponCard and keeps it in a final field that cannot be replaced later.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.List;

public class CouponCardData implements Serializable{

	private static final long serialVersionUID = 1L;
	public String use_coupon; 
	public String use_integral ; 
	public List<CouponCardDataCouponList> CouponList;
	public String Integral;
	public String IntegralRate;
	final CouponCard couponCard;
	public CouponCardData(CouponCard couponCard) {
		this.couponCard = couponCard;
	} 
	
}

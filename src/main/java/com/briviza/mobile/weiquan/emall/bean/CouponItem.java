/*
 * Holds three strings, a coupon count, an integral value and a total price, set together by the
 * constructor.
 */
package com.briviza.mobile.weiquan.emall.bean;

public class CouponItem {
	private String CouponItem; // 优惠券个数
	private String mIntegal; // 积分
	private String totalprice; // 促销价

	public CouponItem(String couponItem, String mIntegal, String totalprice) {
		super();
		// The field has the same name as its class while the parameter is couponItem, so the field
		// is assigned without this.
		CouponItem = couponItem;
		this.mIntegal = mIntegal;
		this.totalprice = totalprice;
	}

	public String getCouponItem() {
		return CouponItem;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public String getmIntegal() {
		return mIntegal;
	}

	public void setCouponItem(String couponItem) {
		CouponItem = couponItem;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public void setmIntegal(String mIntegal) {
		this.mIntegal = mIntegal;
	}

	@Override
	public String toString() {
		// Prints the three fields in that order; for example, 2, 100 and 9.9 give "CouponItem
		// [CouponItem=2, mIntegal=100, totalprice=9.9]".
		return "CouponItem [CouponItem=" + CouponItem + ", mIntegal="
				+ mIntegal + ", totalprice=" + totalprice + "]";
	}

}

/*
 * Gathers the data for ordering one goods item: an address entry, goods text fields, a numeric
 * price and quantity with a maximum, a points count and rate, coupon and points choices as
 * strings, and a coupon list. Numbers here are float and int rather than strings, so callers can
 * compute with them, but no method does so. Each accessor only stores or returns its field.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.util.List;

public class ShopOrderInfo {

	private ShopOrderAddressItem address;
	private String g_img_url;
	private String g_name;
	private String g_type;
	private String g_point;
	/**
	 * A float price is held in binary, so a value like 0.1 is not stored exactly, and sums of
	 * several prices can drift by a small fraction.
	 */
	private float g_price;
	/**
	 * Nothing here keeps g_number at or below g_max_number. Both start at 0.
	 */
	private int g_number;
	private int Integral;
	private int g_max_number;
	/**
	 * Starts at 0.0, and no method here applies it to Integral or to the price.
	 */
	private float IntegralRate;
	private String use_integral;
	private String use_coupon;
	private String g_price_text;
	/**
	 * Starts null, unlike the list fields in the sibling beans, so getCouponList returns null
	 * until setCouponList is called.
	 */
	private List<ShopOrderCouponItem> CouponList;

	public ShopOrderAddressItem getAddress() {
		return address;
	}

	public List<ShopOrderCouponItem> getCouponList() {
		return CouponList;
	}

	public String getG_img_url() {
		return g_img_url;
	}

	public int getG_max_number() {
		return g_max_number;
	}

	public String getG_name() {
		return g_name;
	}

	public int getG_number() {
		return g_number;
	}

	public String getG_point() {
		return g_point;
	}

	public float getG_price() {
		return g_price;
	}

	public String getG_price_text() {
		return g_price_text;
	}

	public String getG_type() {
		return g_type;
	}

	public int getIntegral() {
		return Integral;
	}

	public float getIntegralRate() {
		return IntegralRate;
	}

	public String getUse_coupon() {
		return use_coupon;
	}

	public String getUse_integral() {
		return use_integral;
	}

	public void setAddress(ShopOrderAddressItem address) {
		this.address = address;
	}

	public void setCouponList(List<ShopOrderCouponItem> couponList) {
		CouponList = couponList;
	}

	public void setG_img_url(String g_img_url) {
		this.g_img_url = g_img_url;
	}

	public void setG_max_number(int g_max_number) {
		this.g_max_number = g_max_number;
	}

	public void setG_name(String g_name) {
		this.g_name = g_name;
	}

	public void setG_number(int g_number) {
		this.g_number = g_number;
	}

	public void setG_point(String g_point) {
		this.g_point = g_point;
	}

	public void setG_price(float g_price) {
		this.g_price = g_price;
	}

	public void setG_price_text(String g_price_text) {
		this.g_price_text = g_price_text;
	}

	public void setG_type(String g_type) {
		this.g_type = g_type;
	}

	public void setIntegral(int integral) {
		Integral = integral;
	}

	public void setIntegralRate(float integralRate) {
		IntegralRate = integralRate;
	}

	public void setUse_coupon(String use_coupon) {
		this.use_coupon = use_coupon;
	}

	public void setUse_integral(String use_integral) {
		this.use_integral = use_integral;
	}

}

/*
 * Adds price, cover image and quan image strings and a want-to-buy count to QuanItemModel.
 */
package com.briviza.mobile.weiquan.bean;

public class MarketBean extends QuanItemModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a string that defaults to "0", so the count reads as zero before any value is set.
	 */
	private String wantbuy_count = "0";

	private String c_price;

	private String cover_img;

	private String quan_img;

	public String getC_price() {
		return this.c_price;
	}

	public String getCover_img() {
		return this.cover_img;
	}

	public String getQuan_img() {
		return this.quan_img;
	}

	public String getWantbuy_count() {
		return this.wantbuy_count;
	}

	public void setC_price(String c_price) {
		this.c_price = c_price;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public void setQuan_img(String quan_img) {
		this.quan_img = quan_img;
	}

	public void setWantbuy_count(String wantbuy_count) {
		this.wantbuy_count = wantbuy_count;
	}
}

/*
 * Holds one amount option of a top-up list, read by Gson from the paylist array of
 * DiscoverPayCommonInfo.
 */
package com.briviza.mobile.weiquan.find.model;

/**
 * 用于发现模块-充值项金额
 * 
 */
public class DiscoverMoneyItem {

	private String gid;
	private String text;
	/**
	 * Price is numeric and ShowPrice is a separate string, and nothing here keeps the two in step.
	 */
	private float Price;
	private String ShowPrice;
	/**
	 * Stays false until setIsSelected is called, unless the JSON carries an isSelected key.
	 */
	private boolean isSelected;

	public String getGid() {
		return gid;
	}

	public float getPrice() {
		return Price;
	}

	public String getShowPrice() {
		return ShowPrice;
	}

	public String getText() {
		return text;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setPrice(float price) {
		Price = price;
	}

	public void setShowPrice(String showPrice) {
		ShowPrice = showPrice;
	}

	public void setText(String text) {
		this.text = text;
	}

}

/*
 * Read-only variant entry; unlike the String fields, number is an int, so a missing key leaves it
 * 0, which reads as no stock left.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

/**
 * One variant of a goods item (details "products"); number is the stock left.
 */
public class DetailsSubGoodsItem implements Serializable {
	private String product_id;
	private String title;
	private String img;
	private String price;
	private int number;

	public String getProduct_id() {
		return product_id;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getPrice() {
		return price;
	}

	public int getNumber() {
		return number;
	}
}

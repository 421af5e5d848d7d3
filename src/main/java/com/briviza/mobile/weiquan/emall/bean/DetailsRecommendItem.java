/*
 * Read-only recommended goods entry; price stays the String received, so any arithmetic must parse
 * it first, for example into a double for PriceCalculator.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

/**
 * A recommended goods item on the details page.
 */
public class DetailsRecommendItem implements Serializable {
	private String id;
	private String title;
	private String img_url;
	private String price;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getPrice() {
		return price;
	}
}

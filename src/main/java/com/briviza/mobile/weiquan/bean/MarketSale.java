/*
 * Holds a shop summary: id, name, photo, and item and like counts. The counts are strings, so
 * callers that need numbers must parse them. Every field is null until its setter runs.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class MarketSale implements Serializable {
	private String id;

	private String items_count;

	private String like_count;

	private String shop_name;

	private String shop_photo;

	public String getId() {
		return this.id;
	}

	public String getItems_count() {
		return this.items_count;
	}

	public String getLike_count() {
		return this.like_count;
	}

	public String getShop_name() {
		return this.shop_name;
	}

	public String getShop_photo() {
		return this.shop_photo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItems_count(String items_count) {
		this.items_count = items_count;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_photo(String shop_photo) {
		this.shop_photo = shop_photo;
	}
}

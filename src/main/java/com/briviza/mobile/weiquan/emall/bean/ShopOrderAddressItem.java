/*
 * Holds one address entry as four strings: an id, a user, a phone and the address text. Each is
 * returned as last set, or null before that, and no accessor checks or reformats any of them.
 */
package com.briviza.mobile.weiquan.emall.bean;

public class ShopOrderAddressItem {
	private String address_id;
	private String address_user;
	private String address_phone;
	private String address_text;

	public String getAddress_id() {
		return address_id;
	}

	public String getAddress_phone() {
		return address_phone;
	}

	public String getAddress_text() {
		return address_text;
	}

	public String getAddress_user() {
		return address_user;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setAddress_phone(String address_phone) {
		this.address_phone = address_phone;
	}

	public void setAddress_text(String address_text) {
		this.address_text = address_text;
	}

	public void setAddress_user(String address_user) {
		this.address_user = address_user;
	}
}

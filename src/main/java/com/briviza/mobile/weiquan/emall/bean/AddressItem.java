/*
 * Holds a saved address with an id, recipient, phone and the text parts of province, city,
 * district and street, and builds a one-line display form of them on demand. It is Serializable,
 * so it can be passed as a whole.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class AddressItem implements Serializable {
	private String address_city_text;
	private String address_district_text;
	private String address_id;
	private String address_phone;
	private String address_province_text;
	private String address_text;
	private String address_user;
	private String detailsAddress;

	public String getAddress_city_text() {
		return address_city_text;
	}

	public String getAddress_district_text() {
		return address_district_text;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getAddress_phone() {
		return address_phone;
	}

	public String getAddress_province_text() {
		return address_province_text;
	}

	public String getAddress_text() {
		return address_text;
	}

	public String getAddress_user() {
		return address_user;
	}

	/**
	 * Computes the value on each call instead of reading a stored one, joining four parts with
	 * single spaces in the order province, city, district, street. For example, "P", "C", "D" and
	 * "12 Main St" give "P C D 12 Main St"; a null part appears as the text "null" through string
	 * concatenation.
	 */
	public String getDetailsAddress() {
		return address_province_text + " " + getAddress_city_text() + " "
				+ getAddress_district_text() + " " + getAddress_text();
	}

	public void setAddress_city_text(String address_city_text) {
		this.address_city_text = address_city_text;
	}

	public void setAddress_district_text(String address_district_text) {
		this.address_district_text = address_district_text;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setAddress_phone(String address_phone) {
		this.address_phone = address_phone;
	}

	public void setAddress_province_text(String address_province_text) {
		this.address_province_text = address_province_text;
	}

	public void setAddress_text(String address_text) {
		this.address_text = address_text;
	}

	public void setAddress_user(String address_user) {
		this.address_user = address_user;
	}
}

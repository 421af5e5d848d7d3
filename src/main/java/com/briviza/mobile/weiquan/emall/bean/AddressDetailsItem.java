/*
 * Carries one address as plain strings with no logic: recipient, phone, sex and street text, plus
 * province, city and district. Unlike AddressItem it is not Serializable and has no id field, so
 * it cannot stand in for one where an id is needed.
 */
package com.briviza.mobile.weiquan.emall.bean;

public class AddressDetailsItem {
	/**
	 * Each place level comes as a pair, such as address_city beside address_city_text. Setting one
	 * never updates the other, so callers must set both to keep them in step.
	 */
	private String address_city;
	private String address_city_text;
	private String address_district;
	private String address_district_text;
	private String address_phone;
	private String address_province;
	private String address_province_text;
	private String address_sex;
	/**
	 * This is only the free-text part; AddressItem.getDetailsAddress places a field of the same
	 * name after province, city and district.
	 */
	private String address_text;
	private String address_user;

	public String getAddress_city() {
		return address_city;
	}

	public String getAddress_city_text() {
		return address_city_text;
	}

	public String getAddress_district() {
		return address_district;
	}

	public String getAddress_district_text() {
		return address_district_text;
	}

	public String getAddress_phone() {
		return address_phone;
	}

	public String getAddress_province() {
		return address_province;
	}

	public String getAddress_province_text() {
		return address_province_text;
	}

	public String getAddress_sex() {
		return address_sex;
	}

	public String getAddress_text() {
		return address_text;
	}

	public String getAddress_user() {
		return address_user;
	}

	public void setAddress_city(String address_city) {
		this.address_city = address_city;
	}

	public void setAddress_city_text(String address_city_text) {
		this.address_city_text = address_city_text;
	}

	public void setAddress_district(String address_district) {
		this.address_district = address_district;
	}

	public void setAddress_district_text(String address_district_text) {
		this.address_district_text = address_district_text;
	}

	public void setAddress_phone(String address_phone) {
		this.address_phone = address_phone;
	}

	public void setAddress_province(String address_province) {
		this.address_province = address_province;
	}

	public void setAddress_province_text(String address_province_text) {
		this.address_province_text = address_province_text;
	}

	public void setAddress_sex(String address_sex) {
		this.address_sex = address_sex;
	}

	public void setAddress_text(String address_text) {
		this.address_text = address_text;
	}

	public void setAddress_user(String address_user) {
		this.address_user = address_user;
	}

}

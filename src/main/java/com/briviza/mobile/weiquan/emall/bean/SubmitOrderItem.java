/*
 * Collects the values for submitting an order as thirteen string fields: the order type and ids,
 * the user and contact, a total price, timing fields, a mark and a payment type. Each getter
 * returns what its setter last stored, or null if nothing was stored. Nothing here checks or
 * combines the values.
 */
package com.briviza.mobile.weiquan.emall.bean;

/**
 * Does not implement Serializable, unlike several sibling beans, so it cannot be written with Java
 * object serialization.
 */
public class SubmitOrderItem {
	private String order_type;
	private String g_id;
	private String u_car_id;
	private String user_id;
	private String u_name;
	private String u_phone;
	/**
	 * The total is carried as a string, so any formatting or rounding is up to the caller that
	 * sets it.
	 */
	private String total_price;
	private String order_type_id;
	/**
	 * The timing values are separate strings, so no code here checks that the day and the time id
	 * belong together.
	 */
	private String order_use_time;
	private String order_do_day;
	private String order_do_time_id;
	private String order_mark;
	private String pay_type;

	public String getG_id() {
		return g_id;
	}

	public String getOrder_do_day() {
		return order_do_day;
	}

	public String getOrder_do_time_id() {
		return order_do_time_id;
	}

	public String getOrder_mark() {
		return order_mark;
	}

	public String getOrder_type() {
		return order_type;
	}

	public String getOrder_type_id() {
		return order_type_id;
	}

	public String getOrder_use_time() {
		return order_use_time;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getU_car_id() {
		return u_car_id;
	}

	public String getU_name() {
		return u_name;
	}

	public String getU_phone() {
		return u_phone;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setG_id(String g_id) {
		this.g_id = g_id;
	}

	public void setOrder_do_day(String order_do_day) {
		this.order_do_day = order_do_day;
	}

	public void setOrder_do_time_id(String order_do_time_id) {
		this.order_do_time_id = order_do_time_id;
	}

	public void setOrder_mark(String order_mark) {
		this.order_mark = order_mark;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public void setOrder_type_id(String order_type_id) {
		this.order_type_id = order_type_id;
	}

	public void setOrder_use_time(String order_use_time) {
		this.order_use_time = order_use_time;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public void setU_car_id(String u_car_id) {
		this.u_car_id = u_car_id;
	}

	public void setU_name(String u_name) {
		this.u_name = u_name;
	}

	public void setU_phone(String u_phone) {
		this.u_phone = u_phone;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}


}

/*
 * Serializable holder for the values that AliPay.getOrderInfo places into the Alipay order string,
 * plus an order id. Every field is a plain string with a getter and setter and no checks. A field
 * left null therefore reaches the order string as the text "null" through string concatenation.
 */
package com.briviza.mobile.weiquan.pay.alipay;

import java.io.Serializable;

public class AliBeanInfo implements Serializable{

	/**
	 * Not read by getOrderInfo, and the eight-argument AliPay.pay never sets it.
	 */
	private String order_id;

	//  描述字段 
	//  partner="p_partner"&seller_id="p_seller_id"&out_trade_no="p_out_trade_no"&subject="p_product_name"&body="p_product_desc"&total_fee="p_total_fee"&notify_url="p_notify_url"&service="mobile.securitypay.pay"&payment_type="1"&_input_charset="utf-8"&it_b_pay="p_it_b_pay"&return_url="m.alipay.com"
		
	private String p_partner;
	private String p_seller_id;
	private String p_out_trade_no;
	private String p_product_name;
	private String p_product_desc;
	/**
	 * Copied into total_fee as text; no number format or range is checked here.
	 */
	private String p_total_fee;
	private String p_notify_url;
	private String p_it_b_pay;
	
	public String getOrder_id() {
		return order_id;
	}
	public String getP_it_b_pay() {
		return p_it_b_pay;
	}

	public String getP_notify_url() {
		return p_notify_url;
	}

	public String getP_out_trade_no() {
		return p_out_trade_no;
	}

	public String getP_partner() {
		return p_partner;
	}

	public String getP_product_desc() {
		return p_product_desc;
	}

	public String getP_product_name() {
		return p_product_name;
	}

	public String getP_seller_id() {
		return p_seller_id;
	}

	public String getP_total_fee() {
		return p_total_fee;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setP_it_b_pay(String p_it_b_pay) {
		this.p_it_b_pay = p_it_b_pay;
	}

	public void setP_notify_url(String p_notify_url) {
		this.p_notify_url = p_notify_url;
	}

	public void setP_out_trade_no(String p_out_trade_no) {
		this.p_out_trade_no = p_out_trade_no;
	}

	public void setP_partner(String p_partner) {
		this.p_partner = p_partner;
	}

	public void setP_product_desc(String p_product_desc) {
		this.p_product_desc = p_product_desc;
	}

	public void setP_product_name(String p_product_name) {
		this.p_product_name = p_product_name;
	}

	public void setP_seller_id(String p_seller_id) {
		this.p_seller_id = p_seller_id;
	}

	public void setP_total_fee(String p_total_fee) {
		this.p_total_fee = p_total_fee;
	}

}

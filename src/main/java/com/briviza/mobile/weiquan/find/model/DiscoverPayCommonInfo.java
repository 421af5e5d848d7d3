/*
 * Pay options and user details mapped by ResultParser for type discover_pay_info, with the amount
 * options held as DiscoverMoneyItem entries.
 */
package com.briviza.mobile.weiquan.find.model;

import java.util.ArrayList;

/**
 * 支付金额、支付项Model
 * 
 */
public class DiscoverPayCommonInfo {

	/**
	 * Gson matches field names, not getter names, so the keys read are Point, rate, Integral,
	 * is_vip, vip_desc, VipEndTime, phone and paylist.
	 */
	private ArrayList<String> Point;
	private float rate;
	private int Integral;
	private int is_vip;
	private String vip_desc;
	private String VipEndTime;
	private String phone;
	/**
	 * Accessed through getPayList and setPayList, but filled only from a JSON key spelled paylist.
	 * It is null when that key is absent.
	 */
	private ArrayList<DiscoverMoneyItem> paylist;

	public int getIntegral() {
		return Integral;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public ArrayList<DiscoverMoneyItem> getPayList() {
		return paylist;
	}

	public String getPhone() {
		return phone;
	}

	public ArrayList<String> getPoint() {
		return Point;
	}

	public float getRate() {
		return rate;
	}

	public String getVipEndTime() {
		return VipEndTime;
	}

	public String getVip_desc() {
		return vip_desc;
	}

	public void setIntegral(int integral) {
		Integral = integral;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public void setPayList(ArrayList<DiscoverMoneyItem> list) {
		paylist = list;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPoint(ArrayList<String> point) {
		Point = point;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public void setVipEndTime(String vipEndTime) {
		VipEndTime = vipEndTime;
	}

	public void setVip_desc(String vip_desc) {
		this.vip_desc = vip_desc;
	}
}

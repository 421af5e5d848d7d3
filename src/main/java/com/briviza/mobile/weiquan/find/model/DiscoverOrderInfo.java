/*
 * Data returned after an order is added, mapped by ResultParser for type discover_order_info.
 */
package com.briviza.mobile.weiquan.find.model;

import com.briviza.mobile.weiquan.pay.alipay.AliBeanInfo;

import java.io.Serializable;

/**
 * 用于最终添加订单返回的数据
 * 
 */
public class DiscoverOrderInfo implements Serializable {

	/**
	 * Stays 0 when the response omits need_alipay.
	 */
	private int need_alipay;
	/**
	 * Both objects are created up front. Gson builds this class through its no-argument
	 * constructor, so the getters return an empty object instead of null when a key is absent.
	 */
	private AliBeanInfo alipay_info = new AliBeanInfo();
	private DiscoverSuccesInfo success_data = new DiscoverSuccesInfo();

	public AliBeanInfo getAlipay_info() {
		return alipay_info;
	}

	public int getNeed_alipay() {
		return need_alipay;
	}

	public DiscoverSuccesInfo getSuccess_data() {
		return success_data;
	}

	public void setAlipay_info(AliBeanInfo alipay_info) {
		this.alipay_info = alipay_info;
	}

	public void setNeed_alipay(int need_alipay) {
		this.need_alipay = need_alipay;
	}

	public void setSuccess_data(DiscoverSuccesInfo success_data) {
		this.success_data = success_data;
	}

}

/*
 * Pairs a list of MarketBean items with the MarketRecommend list held in tuijian. Neither list has
 * a default, so both getters may return null.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

/** 团购首页获取的描述 */
public class MarketModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<MarketBean> items;
	private List<MarketRecommend> tuijian;

	public List<MarketBean> getItems() {
		return items;
	}

	public List<MarketRecommend> getTuijian() {
		return tuijian;
	}

	public void setItems(List<MarketBean> items) {
		this.items = items;
	}

	public void setTuijian(List<MarketRecommend> tuijian) {
		this.tuijian = tuijian;
	}
}

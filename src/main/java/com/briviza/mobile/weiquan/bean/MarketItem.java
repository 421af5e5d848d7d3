/*
 * Pairs a list of MarketBean items with a list of MarketWord entries; both are null until set.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

public class MarketItem implements Serializable {
	private List<MarketBean> items;
	private List<MarketWord> navs;

	public List<MarketBean> getItems() {
		return this.items;
	}

	public List<MarketWord> getNavs() {
		return this.navs;
	}

	public void setItems(List<MarketBean> items) {
		this.items = items;
	}

	public void setNavs(List<MarketWord> navs) {
		this.navs = navs;
	}
}

/*
 * Groups two lists of QuanItemModel posts, a main list and a top list, stored and returned as
 * given; neither is initialised, so getters return null until set.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

public class QuanListModel implements Serializable {

	private List<QuanItemModel> dataList;
	private List<QuanItemModel> topData;

	public List<QuanItemModel> getDataList() {
		return dataList;
	}

	public List<QuanItemModel> getTopData() {
		return topData;
	}

	public void setDataList(List<QuanItemModel> dataList) {
		this.dataList = dataList;
	}

	public void setTopData(List<QuanItemModel> topData) {
		this.topData = topData;
	}

}

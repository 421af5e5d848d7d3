/*
 * Title, description and item list for a successful order, nested as success_data inside
 * DiscoverOrderInfo.
 */
package com.briviza.mobile.weiquan.find.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保存返回的成功对返回的数据
 * 
 */
public class DiscoverSuccesInfo implements Serializable {

	private String title;
	private String desc;
	/**
	 * Null when the response has no data key, so callers must check it before iterating.
	 */
	private ArrayList<DiscoverSuccesItem> data;

	public ArrayList<DiscoverSuccesItem> getData() {
		return data;
	}

	public String getDesc() {
		return desc;
	}

	public String getTitle() {
		return title;
	}

	public void setData(ArrayList<DiscoverSuccesItem> data) {
		this.data = data;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

/*
 * Holds two result lists, circles and posts, with a total string and an end flag for each. Both
 * lists start empty, and the end flags arrive as strings but are stored as booleans.
 */
package com.briviza.mobile.weiquan.bean;

import java.util.ArrayList;
import java.util.List;

public class QuanResult {
	private String quanTotal;
	private String sayTotal;
	private List<QuanModel> quanList = new ArrayList<>();
	private List<QuanItemModel> sayList = new ArrayList<>();
	private boolean quan_end;
	private boolean say_end;

	public List<QuanModel> getQuanList() {
		return quanList;
	}

	public String getQuanTotal() {
		return quanTotal;
	}

	public List<QuanItemModel> getSayList() {
		return sayList;
	}

	public String getSayTotal() {
		return sayTotal;
	}

	public boolean isQuan_end() {
		return quan_end;
	}

	public boolean isSay_end() {
		return say_end;
	}

	public void setQuanList(List<QuanModel> quanList) {
		this.quanList = quanList;
	}

	public void setQuanTotal(String quanTotal) {
		this.quanTotal = quanTotal;
	}

	public void setQuan_end(String quan_end) {
		// Only the exact string "1" sets the flag; null, "2" or anything else leaves it false,
		// which is also its value before any call.
		this.quan_end = "1".equals(quan_end);
	}

	public void setSayList(List<QuanItemModel> sayList) {
		this.sayList = sayList;
	}

	public void setSayTotal(String sayTotal) {
		this.sayTotal = sayTotal;
	}

	public void setSay_end(String say_end) {
		// Same rule as setQuan_end, applied to the post list's end flag.
		this.say_end = "1".equals(say_end);
	}

}

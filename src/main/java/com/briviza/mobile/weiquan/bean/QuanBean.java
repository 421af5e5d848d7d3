/*
 * Holds one circle entry as five string fields (id, logo, name, follow mark and download address),
 * each read and written through a plain getter and setter with no conversion or checks.
 */
package com.briviza.mobile.weiquan.bean;

/**
 * 圈子类型
 *
 */
public class QuanBean {

	private String quan_id;
	private String quan_logo;
	/**
	 * Stored and returned as the raw string, with no boolean conversion like the flag setters in
	 * QuanDetail.
	 */
	private String mark_id;// 1-关注 2没有关注
	private String quan_name;
	private String down_url;

	public String getDown_url() {
		return down_url;
	}

	public String getMark_id() {
		return mark_id;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public String getQuan_logo() {
		return quan_logo;
	}

	public String getQuan_name() {
		return quan_name;
	}

	public void setDown_url(String down_url) {
		this.down_url = down_url;
	}

	public void setMark_id(String mark_id) {
		this.mark_id = mark_id;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

	public void setQuan_logo(String quan_logo) {
		this.quan_logo = quan_logo;
	}

	public void setQuan_name(String quan_name) {
		this.quan_name = quan_name;
	}

}

/*
 * Holds app-wide settings: domain and hot-key lists, two tag lists, a defined key, an optional
 * alert window and a contact map. Each of the three contact getters looks up one key in that map.
 * Each gives null when the map is null or the key is missing.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GlobalModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the other lists it has no default, so getApp_open_domain may return null.
	 */
	private List<String> app_open_domain;
	private List<QuanType> nav_tags = new ArrayList<QuanType>();
	private List<QuanType> say_tags = new ArrayList<QuanType>();
	private List<String> hot_key = new ArrayList<String>();
	private String define_key;
	private AlertBean alert_window;
	private HashMap<String, String> contact = new HashMap<String, String>();

	/**
	 * Reads as 1 until setUpdate changes it.
	 */
	private int update = 1;

	public AlertBean getAlertBean() {
		return this.alert_window;
	}

	public List<String> getApp_open_domain() {
		return app_open_domain;
	}

	public String getContact() {
		return this.contact == null ? null : this.contact.get("contact");
	}

	public String getDefine_key() {
		return define_key;
	}

	public List<String> getHot_key() {
		return hot_key;
	}

	public List<QuanType> getNav_tags() {
		return nav_tags;
	}

	public String getQQId() {
		return this.contact == null ? null : this.contact.get("qq");
	}

	public List<QuanType> getSay_tags() {
		return say_tags;
	}

	public int getUpdate() {
		return update;
	}

	public String getWeiXinId() {
		return this.contact == null ? null : this.contact.get("weixin");
	}

	public void setApp_open_domain(List<String> app_open_domain) {
		this.app_open_domain = app_open_domain;
	}

	public void setDefine_key(String define_key) {
		this.define_key = define_key;
	}

	public void setHot_key(List<String> hot_key) {
		this.hot_key = hot_key;
	}

	public void setNav_tags(List<QuanType> nav_tags) {
		this.nav_tags = nav_tags;
	}

	public void setSay_tags(List<QuanType> say_tags) {
		this.say_tags = say_tags;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	/**
	 * False when no alert is present or when its background is null or empty.
	 */
	public boolean showAlertWindow() {
		return this.alert_window != null && alert_window.hasBackImage();
	}
}

/*
 * Holds a description, log and title for an item; each stays null until its setter runs.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class ItemBuyModel implements Serializable {
	private String desc;
	private String log;
	private String title;

	public String getDesc() {
		return desc;
	}

	public String getLog() {
		return log;
	}

	public String getTitle() {
		return title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

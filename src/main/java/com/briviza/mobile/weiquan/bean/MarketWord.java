/*
 * Holds one keyword entry with an id, keyword, display text, nav id and cover image. All are plain
 * strings with no defaults.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class MarketWord implements Serializable {
	private String id;
	private String keyword;
	private String text;
	private String navid;
	private String cover_img;

	public String getCover_img() {
		return this.cover_img;
	}

	public String getId() {
		return this.id;
	}

	public String getKeyword() {
		return this.keyword;
	}

	public String getNavid() {
		return this.navid;
	}

	public String getText() {
		return this.text;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setNavid(String navid) {
		this.navid = navid;
	}

	public void setText(String text) {
		this.text = text;
	}
}

/*
 * Holds one type entry as four unchecked strings: a count, an id, an image URL and a text.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class BestTypeItem implements Serializable{
	private String Gcount;
	private String id;
	private String img_url;
	private String text;

	public String getGcount() {
		return Gcount;
	}

	public String getId() {
		return id;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getText() {
		return text;
	}

	/**
	 * The field is spelled Gcount with a capital G, unlike the parameter gcount, so it is assigned
	 * without this. A rename that made the two names equal would turn this line into a
	 * self-assignment.
	 */
	public void setGcount(String gcount) {
		Gcount = gcount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setText(String text) {
		this.text = text;
	}

}

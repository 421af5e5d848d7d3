/*
 * Read-only goods cell of a subject list; price and oprice both stay strings exactly as received,
 * so any comparison or sum must parse them first.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

/**
 * One goods cell of a special subject (g_list).
 */
public class SpecialGItem implements Serializable {
	private String id;
	private String title;
	private String img_url;
	private String price;
	private String oprice;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getPrice() {
		return price;
	}

	public String getOprice() {
		return oprice;
	}
}

/*
 * Holds one recommendation banner: type decides how value is used, and cover is the banner image;
 * all three are read-only here.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

/**
 * A market "tuijian" banner: type is "item", "list" or "h5" and value is the id, topic or url.
 */
public class MarketRecommend implements Serializable {
	private String type;
	private String value;
	private String cover;

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getCover() {
		return cover;
	}
}

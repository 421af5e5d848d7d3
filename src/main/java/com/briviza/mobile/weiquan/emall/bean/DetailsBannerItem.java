/*
 * Holds one image URL; the underscore name matches the JSON key img_url that fills the field.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

/**
 * One banner image of the details page.
 */
public class DetailsBannerItem implements Serializable {
	private String img_url;

	public String getImg_url() {
		return img_url;
	}
}

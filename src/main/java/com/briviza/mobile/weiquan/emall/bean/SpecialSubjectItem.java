/*
 * Read-only header data of a subject page; all three fields are strings and stay null when the
 * JSON omits their keys.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

/**
 * Header of a special subject: title, introduction and image.
 */
public class SpecialSubjectItem implements Serializable {
	private String title;
	private String introduce;
	private String img_url;

	public String getTitle() {
		return title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getImg_url() {
		return img_url;
	}
}

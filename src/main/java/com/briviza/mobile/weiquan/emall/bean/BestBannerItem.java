/*
 * Read-only holder of a home banner's goods id and title; with no setters, its fields are only
 * filled by reflection, as Gson does.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

/**
 * A banner of the mall home; opens the goods with this id.
 */
public class BestBannerItem implements Serializable {
	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}

/*
 * Read-only id and label pair, Serializable so it can travel in an Intent extra or a Bundle.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

/**
 * A mark entry of the category info (id and its label).
 */
public class CarlorfulMarkItem implements Serializable {
	private String id;
	private String text;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}

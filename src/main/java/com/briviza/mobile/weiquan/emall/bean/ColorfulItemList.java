/*
 * Holds a single read-only id and label pair, Serializable so it can be passed in an Intent extra.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

/**
 * A mark or goods type entry of a goods list (id and its label).
 */
public class ColorfulItemList implements Serializable {
	private String id;
	private String text;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}

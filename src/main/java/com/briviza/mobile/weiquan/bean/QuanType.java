/*
 * Pairs a tag or navigation id with its display text; both are read-only, with no setters.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

/**
 * A circle tag or home navigation entry: {"id", "text"}. Serializable because tag lists travel in
 * the "modelType" extra and are cached (GlobalModel, tag.data).
 */
public class QuanType implements Serializable {
	private String id;
	private String text;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}

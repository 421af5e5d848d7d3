/*
 * Key and value have getters only; nothing in code sets them, so either is null when absent from
 * the reply.
 */
package com.briviza.mobile.weiquan.find.model;

import java.io.Serializable;

/**
 * One name/value row of the payment success panel, filled by Gson from success_data.data.
 */
public class DiscoverSuccesItem implements Serializable {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}

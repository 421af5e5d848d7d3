/*
 * Carries one featured user: id, name, face, signature and a list of picture urls, all read-only.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the home page "master" section; img holds up to three picture urls.
 */
public class QuanMaster implements Serializable {
	private String user_id;
	private String user_name;
	private String face;
	private String signature;
	/**
	 * A plain list with no length check, so the limit of three is not enforced by this class.
	 */
	private List<String> img;

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getFace() {
		return face;
	}

	public String getSignature() {
		return signature;
	}

	public List<String> getImg() {
		return img;
	}
}

/*
 * Holds one fan of a circle as a user id and a face image string; QuanModel keeps a list of these.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class QuanFans implements Serializable {
	private static final long serialVersionUID = 1L;

	private String user_id;
	private String user_face;

	public String getUser_face() {
		return user_face;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}

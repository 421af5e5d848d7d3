/*
 * Holder extending User for an id, add time, face image, text and a string-to-string ptext map,
 * with plain getters and setters that read or replace each field.
 */
package com.briviza.mobile.weiquan.bean;

import java.util.Map;

public class UserBean extends User {
	/**
	 * Fixed at 1 so Java serialization does not compute a different identifier for this class.
	 */
	private static final long	serialVersionUID	= 1L;
	private String				add_time;
	private String				face_img;
	private String				id;
	/**
	 * Null until setPtext is called, and getPtext hands back the stored map itself rather than a
	 * copy.
	 */
	private Map<String, String>	ptext;
	private String				text;

	public String getAdd_time() {
		return add_time;
	}

	public String getFace_img() {
		return face_img;
	}

	public String getId() {
		return id;
	}

	public Map<String, String> getPtext() {
		return ptext;
	}

	public String getText() {
		return text;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setFace_img(String face_img) {
		this.face_img = face_img;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPtext(Map<String, String> ptext) {
		this.ptext = ptext;
	}

	public void setText(String text) {
		this.text = text;
	}
}

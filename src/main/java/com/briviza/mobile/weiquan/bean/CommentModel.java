/*
 * Holds one comment with its author's id, nickname and face image, the text and time, an optional
 * ReplyModel and an optional list of images.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentModel implements Serializable {
	private String add_time;
	private String face_img;
	private String nick_name;
	private String text;
	private String user_id;
	private String id;
	private ReplyModel ptext;
	/**
	 * Stays null until setImg or addImageBean runs, so getImg can return null for a comment
	 * without images.
	 */
	private List<ImageBean> img;
	
	public CommentModel() {}
	
	public void addImageBean(ImageBean image) {
		// The list is created on the first add; after setImg, additions go into the list that was
		// passed in.
		if (this.img == null) {
			this.img = new ArrayList<ImageBean>();
		}
		this.img.add(image);
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getFace_img() {
		return face_img;
	}

	public String getId() {
		return id;
	}

	public List<ImageBean> getImg() {
		return img;
	}

	public String getNick_name() {
		return nick_name;
	}

	public ReplyModel getPtext() {
		return ptext;
	}

	public String getText() {
		return text;
	}

	public String getUser_id() {
		return user_id;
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

	public void setImg(List<ImageBean> img) {
		this.img = img;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPtext(ReplyModel ptext) {
		this.ptext = ptext;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}

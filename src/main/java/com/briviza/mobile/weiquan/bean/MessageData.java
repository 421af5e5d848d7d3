/*
 * Holds message data tied to one friend: the friend's id, nickname and face image, plus the
 * message id, text, time string and a message count. The count is kept as a string, so callers
 * must parse it before comparing it as a number. Every field is null until its setter runs, so
 * display code must allow for missing values.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class MessageData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String add_time;
	private String friend_face_img;
	private String friend_nick_name;
	private String friend_user_id;
	private String id;
	private String msg_count;
	private String text;

	public String getAdd_time() {
		return add_time;
	}

	public String getFriend_face_img() {
		return friend_face_img;
	}

	public String getFriend_nick_name() {
		return friend_nick_name;
	}

	public String getFriend_user_id() {
		return friend_user_id;
	}

	public String getId() {
		return id;
	}

	public String getMsg_count() {
		return msg_count;
	}

	public String getText() {
		return text;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setFriend_face_img(String friend_face_img) {
		this.friend_face_img = friend_face_img;
	}

	public void setFriend_nick_name(String friend_nick_name) {
		this.friend_nick_name = friend_nick_name;
	}

	public void setFriend_user_id(String friend_user_id) {
		this.friend_user_id = friend_user_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMsg_count(String msg_count) {
		this.msg_count = msg_count;
	}

	public void setText(String text) {
		this.text = text;
	}
}

/*
 * Holds one chat message: its id, text, time string, and sending and receiving users.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

/** 聊天的数据模型 */
public class ChatModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String text;
	private String add_time;
	/**
	 * Sender and receiver start as empty User objects, so getFrom and getTo give null only after a
	 * setter stores null.
	 */
	private User from = new User();
	private User to = new User();

	public String getAdd_time() {
		return add_time;
	}

	public User getFrom() {
		return from;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public User getTo() {
		return to;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setFrom(User from) {
		this.from = from;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTo(User to) {
		this.to = to;
	}
}

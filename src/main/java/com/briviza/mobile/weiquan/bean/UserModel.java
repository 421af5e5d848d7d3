/*
 * Holder extending User for a record's id, quan_id, text, image list, add time, face image,
 * comment and like counts, the is_like value and a share URL. Every value, including the counts,
 * is kept as a String. Each accessor simply reads or replaces its field, with no checks or
 * conversion.
 */
package com.briviza.mobile.weiquan.bean;

import java.util.ArrayList;
import java.util.List;

public class UserModel extends User {
	private static final long	serialVersionUID	= 1L;
	
	private String				add_time;
	private String				comment_count;
	private String				face_img;
	private String				id;
	/**
	 * Starts as an empty list so getImg returns non-null until setImg is given null; setImg swaps
	 * in the caller's list reference instead of copying into this one.
	 */
	private List<String>		img	= new ArrayList<String>();
	/**
	 * Stored as text, and nothing here restricts it to a fixed set of values.
	 */
	private String				is_like;
	/**
	 * Counts are strings, so a caller must parse them before doing any arithmetic, for example
	 * comparing "10" with "9" as text orders them wrongly.
	 */
	private String				like_count;
	private String				quan_id;
	private String				share_url;
	private String				text;

	public String getAdd_time() {
		return add_time;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getFace_img() {
		return face_img;
	}

	public String getId() {
		return id;
	}

	public List<String> getImg() {
		return img;
	}

	public String getIs_like() {
		return is_like;
	}

	public String getLike_count() {
		return like_count;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getText() {
		return text;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setFace_img(String face_img) {
		this.face_img = face_img;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(List<String> img) {
		this.img = img;
	}

	public void setIs_like(String is_like) {
		this.is_like = is_like;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setText(String text) {
		this.text = text;
	}

}

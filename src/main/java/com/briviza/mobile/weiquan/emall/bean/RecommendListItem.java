/*
 * Carries one list entry: text fields, prices as strings, an int type, a TuiGuangType string and a
 * show-title flag, all with plain accessors.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class RecommendListItem implements Serializable {

	private String id;
	private String title;
	private String img_url;
	private String intro;
	private String price;
	private String oprice;
	private String count_like;
	/**
	 * Defaults to 0 when never set, and nothing here limits its range.
	 */
	private int type;
	/**
	 * This capitalised field is set through setTuiGuangType. Its parameter name differs only in
	 * case, so the assignment needs no this prefix.
	 */
	private String TuiGuangType;
	/**
	 * The accessors are named isShowTitle and setShowTitle, without an extra "is". The field
	 * defaults to false.
	 */
	private boolean isShowTitle;

	public String getCount_like() {
		return count_like;
	}

	public String getId() {
		return id;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getIntro() {
		return intro;
	}

	public String getOprice() {
		return oprice;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getTuiGuangType() {
		return TuiGuangType;
	}

	public int getType() {
		return type;
	}

	public boolean isShowTitle() {
		return isShowTitle;
	}

	public void setCount_like(String count_like) {
		this.count_like = count_like;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setOprice(String oprice) {
		this.oprice = oprice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setShowTitle(boolean isShowTitle) {
		this.isShowTitle = isShowTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTuiGuangType(String tuiGuangType) {
		TuiGuangType = tuiGuangType;
	}

	public void setType(int type) {
		this.type = type;
	}
}

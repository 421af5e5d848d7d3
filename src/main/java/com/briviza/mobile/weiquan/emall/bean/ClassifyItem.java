/*
 * Holds one entry with id, title, image URL, designer, like count, needed score, price and oprice,
 * all as strings, and extends XModel.
 */
package com.briviza.mobile.weiquan.emall.bean;

import com.briviza.mobile.weiquan.bean.XModel;

public class ClassifyItem extends XModel {
	private String count_like;
	private String designer;
	private String id;
	private String img_url;
	private String need_score;
	private String oprice;
	private String price;
	private String title;

	public String getCount_like() {
		return count_like;
	}

	public String getDesigner() {
		return designer;
	}

	public String getId() {
		return id;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getNeed_score() {
		return need_score;
	}

	/**
	 * Prices are stored as strings, so a caller must parse them before any arithmetic or
	 * comparison.
	 */
	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The accessor pair for oprice is named getoPrice and setoPrice, so code that looks for
	 * getOprice will not find it.
	 */
	public String getoPrice() {
		return oprice;
	}

	public void setCount_like(String count_like) {
		this.count_like = count_like;
	}

	public void setDesigner(String designer) {
		this.designer = designer;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setNeed_score(String need_score) {
		this.need_score = need_score;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setoPrice(String oprice) {
		this.oprice = oprice;
	}

}

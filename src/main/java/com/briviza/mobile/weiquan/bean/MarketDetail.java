/*
 * Extends QuanItemModel with detail data: buy URL, two price strings, area name, thumbnail URLs,
 * comments, the shop's MarketSale summary and recommended MarketBean items.
 */
package com.briviza.mobile.weiquan.bean;

import java.util.List;

public class MarketDetail extends QuanItemModel {
	private String buy_url;
	/**
	 * Defaults to "0" as in MarketBean, while every other field stays null until set.
	 */
	private String wantbuy_count = "0";
	/**
	 * With no default, getComment, getThumb_imgs and getRecommend can return null rather than an
	 * empty list.
	 */
	private List<CommentModel> comment;
	private List<String> thumb_imgs;
	private String c_price;
	private String areaName;
	private String s_price;
	private MarketSale shopinfo;
	private List<MarketBean> recommend;

	public String getAreaName() {
		return this.areaName;
	}

	public String getBuy_url() {
		return this.buy_url;
	}

	public String getC_price() {
		return this.c_price;
	}

	public List<CommentModel> getComment() {
		return this.comment;
	}

	public List<MarketBean> getRecommend() {
		return this.recommend;
	}

	public String getS_price() {
		return this.s_price;
	}

	public MarketSale getShopinfo() {
		return this.shopinfo;
	}

	public List<String> getThumb_imgs() {
		return this.thumb_imgs;
	}

	public String getWantbuy_count() {
		return this.wantbuy_count;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBuy_url(String buy_url) {
		this.buy_url = buy_url;
	}

	public void setC_price(String c_price) {
		this.c_price = c_price;
	}

	public void setComment(List<CommentModel> comment) {
		this.comment = comment;
	}

	public void setRecommend(List<MarketBean> recommend) {
		this.recommend = recommend;
	}

	public void setS_price(String s_price) {
		this.s_price = s_price;
	}

	public void setShopinfo(MarketSale shopinfo) {
		this.shopinfo = shopinfo;
	}

	public void setThumb_imgs(List<String> thumb_imgs) {
		this.thumb_imgs = thumb_imgs;
	}

	public void setWantbuy_count(String wantbuy_count) {
		this.wantbuy_count = wantbuy_count;
	}
}

/*
 * Groups four item lists: banner, subject, goods and tuiguang. Each list starts empty and is
 * exposed through a getter and a setter.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendInfo implements Serializable {
	/**
	 * The getters return these lists themselves, so callers that add items change this object. A
	 * setter given null makes its getter return null from then on.
	 */
	private ArrayList<BestBannerItem> banner = new ArrayList<BestBannerItem>();
	private ArrayList<RecommendSubjectItem> subject = new ArrayList<RecommendSubjectItem>();
	private ArrayList<RecommendGoodsItem> goods = new ArrayList<RecommendGoodsItem>();
	private ArrayList<RecommendExtendItem> tuiguang = new ArrayList<RecommendExtendItem>();

	public ArrayList<BestBannerItem> getBanner() {
		return banner;
	}

	public ArrayList<RecommendGoodsItem> getGoods() {
		return goods;
	}

	public ArrayList<RecommendSubjectItem> getSubject() {
		return subject;
	}

	public ArrayList<RecommendExtendItem> getTuiguang() {
		return tuiguang;
	}

	public void setBanner(ArrayList<BestBannerItem> banner) {
		this.banner = banner;
	}

	public void setGoods(ArrayList<RecommendGoodsItem> goods) {
		this.goods = goods;
	}

	public void setSubject(ArrayList<RecommendSubjectItem> subject) {
		this.subject = subject;
	}

	public void setTuiguang(ArrayList<RecommendExtendItem> tuiguang) {
		this.tuiguang = tuiguang;
	}

}

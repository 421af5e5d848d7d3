/*
 * Holds one item inside a home page module, extending XModel with string fields for type, image,
 * id, name, text and time, plus a score flag read only through isNeedScore.
 */
package com.briviza.mobile.weiquan.bean;

/**
 * 模块数据条目
 * 
 */
public class QuanNewItem extends XModel {

	private String index_type;
	private String img;
	private String id;
	private String name;
	private String text;
	/**
	 * The "2" default makes an item whose flag is never set count as free; setNeed_score stores
	 * the raw string, and isNeedScore is true only for exactly "1".
	 */
	private String need_score = "2";// 1-需要积分购买 2不需要
	private String add_time;

	public String getAdd_time() {
		return add_time;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getIndex_type() {
		return index_type;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}

	public boolean isNeedScore() {
		return "1".equals(need_score);
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIndex_type(String index_type) {
		this.index_type = index_type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeed_score(String need_score) {
		this.need_score = need_score;
	}

	public void setText(String text) {
		this.text = text;
	}

}

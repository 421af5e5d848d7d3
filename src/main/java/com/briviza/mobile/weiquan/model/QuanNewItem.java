/*
 * Serializable item with an id, image, type, name and text, plus a score flag that isNeedScore
 * reads back as a boolean.
 */
package com.briviza.mobile.weiquan.model;

import java.io.Serializable;

public class QuanNewItem implements Serializable{

	private static final long serialVersionUID = 1L;
	private String id;
	private String img;//图片
	private String index_type;//类型
	private String name;//名称
	private String text;//文本数据
	
	/**
	 * Defaults to "2", so an item whose flag is never set needs no score; only the exact string
	 * "1" makes isNeedScore true, and null or any other value gives false.
	 */
	private String need_score = "2";//判断是否需积分 需积分 1是 2否
	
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
	
	public boolean isNeedScore(){
		if("1".equals(need_score)){
			return true;
		}
		return false;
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

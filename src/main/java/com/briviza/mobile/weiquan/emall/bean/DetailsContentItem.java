/*
 * Holds one image entry with an id, a URL, an int width and height, and flags for first and last
 * position.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class DetailsContentItem implements Serializable{
	private String id;
	private String img_url;
	private int img_width;
	private int img_height;
	/**
	 * Both flags start false and change only through setIsFristItem and setIsLastItem, so code
	 * that builds a list must set them on the end entries itself.
	 */
	private boolean isFristItem = false;
	private boolean isLastItem = false;
	
	public String getId() {
		return id;
	}

	public int getImg_height() {
		return img_height;
	}

	public String getImg_url() {
		return img_url;
	}

	public int getImg_width() {
		return img_width;
	}

	public boolean isFristItem(){
		return isFristItem;
	}

	public boolean isLastItem(){
		return isLastItem;
	}
	public void setId(String id) {
		this.id = id;
	}

	public void setImg_height(int img_height) {
		this.img_height = img_height;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setImg_width(int img_width) {
		this.img_width = img_width;
	}



	public void setIsFristItem(boolean isFristItem){
		this.isFristItem = isFristItem;
	}

	public void setIsLastItem(boolean isLastItem){
		this.isLastItem = isLastItem;
	}
}

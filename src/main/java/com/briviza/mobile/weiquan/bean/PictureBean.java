/*
 * Adds an image field to XModel's fields for one picture-wall entry, with a getter only.
 */
package com.briviza.mobile.weiquan.bean;

/**
 * One picture of the home page "pic_falls" section (picture wall). Only the list type is known
 * from its callers; the jump comes from XModel, the img key is a guess after QuanNewItem.
 */
public class PictureBean extends XModel {
	private String img;

	public String getImg() {
		return img;
	}
}

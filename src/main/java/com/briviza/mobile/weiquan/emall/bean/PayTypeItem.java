/*
 * Mutable payment choice that the screen builds itself through setters; it is not Serializable,
 * and selected carries the checked state that the list shows.
 */
package com.briviza.mobile.weiquan.emall.bean;

/**
 * A payment choice of the order screen (id "2" Alipay, "1" WeChat).
 */
public class PayTypeItem {
	private String id;
	/**
	 * Toggled by the owning screen; nothing here keeps just one item selected at a time.
	 */
	private boolean selected;
	private String title;
	private String subTitle;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
}

/*
 * Holds a page of ClassifyItem entries in g, two ColorfulItemList lists for mark and g_type, and
 * the strings nav_text and total_count. The lists are public and also have getters, so callers can
 * change them in place either way.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ColorfulItem implements Serializable {
	public ArrayList<ClassifyItem> g = new ArrayList<ClassifyItem>();
	public ArrayList<ColorfulItemList> mark = new ArrayList<ColorfulItemList>();
	public ArrayList<ColorfulItemList> g_type = new ArrayList<ColorfulItemList>();
	private String nav_text;
	/**
	 * Stored as a string, so it must be parsed before it is used as a number.
	 */
	private String total_count;

	public ArrayList<ClassifyItem> getG() {
		return g;
	}

	public ArrayList<ColorfulItemList> getG_type() {
		return g_type;
	}

	public ArrayList<ColorfulItemList> getMark() {
		return mark;
	}

	public String getNav_text() {
		return nav_text;
	}

	public String getTotal_count() {
		return total_count;
	}

	public void setG(ArrayList<ClassifyItem> g) {
		this.g = g;
	}

	public void setG_type(ArrayList<ColorfulItemList> g_type) {
		this.g_type = g_type;
	}

	public void setMark(ArrayList<ColorfulItemList> mark) {
		this.mark = mark;
	}

	public void setNav_text(String nav_text) {
		this.nav_text = nav_text;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

}

/*
 * Holds two lists, g_type of BestTypeItem and mark of CarlorfulMarkItem, so it reuses BestInfo's
 * type entry class. Both lists start empty, and each setter replaces its list rather than merging
 * into it.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CarlorfulInfo  implements Serializable{
	private ArrayList<BestTypeItem> g_type =new ArrayList<BestTypeItem>();
	private ArrayList<CarlorfulMarkItem> mark = new ArrayList<CarlorfulMarkItem>();
	
	public ArrayList<BestTypeItem> getG_type() {
		return g_type;
	}
	public ArrayList<CarlorfulMarkItem> getMark() {
		return mark;
	}
	public void setG_type(ArrayList<BestTypeItem> g_type) {
		this.g_type = g_type;
	}
	public void setMark(ArrayList<CarlorfulMarkItem> mark) {
		this.mark = mark;
	}

}

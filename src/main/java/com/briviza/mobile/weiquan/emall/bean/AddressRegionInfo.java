/*
 * Wraps a single list of AddressAreaItem regions, which starts empty, so getList returns an empty
 * list until setList replaces it.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.util.ArrayList;

public class AddressRegionInfo{


	ArrayList<AddressAreaItem> list = new ArrayList<AddressAreaItem>();
	public ArrayList<AddressAreaItem> getList() {
		return list;
	}
	public void setList(ArrayList<AddressAreaItem> list) {
		this.list = list;
	}
	
}

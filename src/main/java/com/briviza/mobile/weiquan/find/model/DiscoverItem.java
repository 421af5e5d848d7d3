/*
 * A Gson-filled group in the discover module list, holding a name, the Right* strings and a list
 * of ModuleItem entries.
 */
package com.briviza.mobile.weiquan.find.model;

import com.briviza.mobile.weiquan.bean.XModel;

import java.util.ArrayList;

/**
 * 发现模块Model
 * 
 */
public class DiscoverItem extends XModel {

	/**
	 * Gson maps JSON keys to field names, so these capitalised names, including List, must match
	 * the server keys exactly.
	 */
	private String Name;
	private String RightText;
	private String RightType;
	private String RightQuery;
	private ArrayList<ModuleItem> List;

	public ArrayList<ModuleItem> getList() {
		return List;
	}

	public String getName() {
		return Name;
	}

	public String getRightQuery() {
		return RightQuery;
	}

	public String getRightText() {
		return RightText;
	}

	public String getRightType() {
		return RightType;
	}

	public void setList(ArrayList<ModuleItem> list) {
		List = list;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setRightQuery(String rightQuery) {
		RightQuery = rightQuery;
	}

	public void setRightText(String rightText) {
		RightText = rightText;
	}

	public void setRightType(String rightType) {
		RightType = rightType;
	}

}

/*
 * Holds one region: its own id, its parent's id, a name and a type, plus a list of child
 * AddressAreaItem entries. The same class can therefore nest into a tree of regions, and being
 * Serializable, the nested list is serialized along with it.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressAreaItem implements Serializable {

	/**
	 * Package-private and starts empty, so getList returns an empty list, not null, until setList
	 * replaces it.
	 */
	ArrayList<AddressAreaItem> list = new ArrayList<AddressAreaItem>();
	private String parent_id;
	private String region_id;
	private String region_name;
	private String region_type;

	public ArrayList<AddressAreaItem> getList() {
		return list;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getRegion_id() {
		return region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getRegion_type() {
		return region_type;
	}

	public void setList(ArrayList<AddressAreaItem> list) {
		this.list = list;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setRegion_type(String region_type) {
		this.region_type = region_type;
	}

}

/*
 * Groups two lists for one page, banner entries and BestTypeItem type entries. Both start empty,
 * so neither getter returns null unless a setter is given null; being Serializable, both lists go
 * along when the object is serialized.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BestInfo implements Serializable {

	private ArrayList<BestBannerItem> banner = new ArrayList<BestBannerItem>();
	private ArrayList<BestTypeItem> type_list = new ArrayList<BestTypeItem>();

	public ArrayList<BestBannerItem> getBanner() {
		return banner;
	}

	public ArrayList<BestTypeItem> getType_list() {
		return type_list;
	}

	public void setBanner(ArrayList<BestBannerItem> banner) {
		this.banner = banner;
	}

	public void setType_list(ArrayList<BestTypeItem> type_list) {
		this.type_list = type_list;
	}

}

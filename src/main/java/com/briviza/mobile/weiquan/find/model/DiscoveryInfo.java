/*
 * Top-level data of the discover page, mapped by ResultParser for type discover_info. ModuleList
 * holds the DiscoverItem groups, and each group holds its ModuleItem entries.
 */
package com.briviza.mobile.weiquan.find.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现模块数据Model
 * 
 */
public class DiscoveryInfo implements Serializable {

	private String IntegralPoint;
	private ArrayList<DiscoverItem> ModuleList;
	/**
	 * Stays 0 when its key is absent.
	 */
	private int UserIntegral;

	public String getIntegralPoint() {
		return IntegralPoint;
	}

	public ArrayList<DiscoverItem> getModuleList() {
		return ModuleList;
	}

	public int getUserIntegral() {
		return UserIntegral;
	}

	public void setIntegralPoint(String integralPoint) {
		IntegralPoint = integralPoint;
	}

	public void setModuleList(ArrayList<DiscoverItem> moduleList) {
		ModuleList = moduleList;
	}

	public void setUserIntegral(int userIntegral) {
		UserIntegral = userIntegral;
	}

}

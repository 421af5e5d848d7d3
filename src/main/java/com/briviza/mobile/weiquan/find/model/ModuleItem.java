/*
 * One entry inside a DiscoverItem group, with logo, name, query and type strings plus a login
 * flag, all filled by Gson.
 */
package com.briviza.mobile.weiquan.find.model;

import com.briviza.mobile.weiquan.bean.XModel;

/**
 * Item列表Model
 * 
 */
public class ModuleItem extends XModel {

	private String Logo;
	private String Name;
	private String Query;
	private int NeedLogin;
	private String Type;

	/**
	 * Only the value 1 means login is required. The values 0 and 2, and an absent key (which
	 * leaves 0), all give false.
	 */
	@Override
	public boolean isNeedlogin() {
		return NeedLogin == 1;
	}

	public String getLogo() {
		return Logo;
	}

	public String getName() {
		return Name;
	}

	public int getNeedLogin() {
		return NeedLogin;
	}

	public String getQuery() {
		return Query;
	}

	public String getType() {
		return Type;
	}

	public void setLogo(String logo) {
		this.Logo = logo;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public void setNeedLogin(int needLogin) {
		this.NeedLogin = needLogin;
	}

	public void setQuery(String query) {
		this.Query = query;
	}

	public void setType(String type) {
		this.Type = type;
	}

}

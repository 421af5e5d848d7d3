/*
 * Describes one circle for listings: id, logo, name, slogan, new post count, group name, a list of
 * QuanFans and a follow marker. Every field is stored as given, and the only derived value is
 * isNotice, which reads the follow marker.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子类型
 * 
 */
public class QuanModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String quan_id;
	private String quan_logo;
	private String quan_name;
	private String quan_slogan;
	private String new_say_count;
	private List<QuanFans> quan_fans;
	private String group_name;
	private String mark_type;// "care" 表示已关注

	public String getGroup_name() {
		return group_name;
	}

	public String getMark_type() {
		return mark_type;
	}

	public String getNew_say_count() {
		return new_say_count;
	}

	public List<QuanFans> getQuan_fans() {
		return quan_fans;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public String getQuan_logo() {
		return quan_logo;
	}

	public String getQuan_name() {
		return quan_name;
	}

	public String getQuan_slogan() {
		return quan_slogan;
	}

	public boolean isNotice() {
		// True only when mark_type is exactly "care"; null or any other string gives false, and
		// calling equals on the literal keeps a null field from throwing.
		return "care".equals(mark_type);
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setMark_type(String mark_type) {
		this.mark_type = mark_type;
	}

	public void setNew_say_count(String new_say_count) {
		this.new_say_count = new_say_count;
	}

	public void setQuan_fans(List<QuanFans> quan_fans) {
		this.quan_fans = quan_fans;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

	public void setQuan_logo(String quan_logo) {
		this.quan_logo = quan_logo;
	}

	public void setQuan_name(String quan_name) {
		this.quan_name = quan_name;
	}

	public void setQuan_slogan(String quan_slogan) {
		this.quan_slogan = quan_slogan;
	}

}

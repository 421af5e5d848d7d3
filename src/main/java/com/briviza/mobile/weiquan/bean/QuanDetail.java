/*
 * Carries the details of one circle: text fields passed through unchanged, two tag lists, and
 * three flags that arrive as strings but are kept as booleans. The string-to-boolean conversion
 * happens only in the setters, so the original string is not kept. Getters return the stored list
 * references directly, so the tag lists are shared with whoever set them.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子详情
 * 
 */
public class QuanDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String group_id;
	private List<QuanType> tags;
	private String user_id;
	private String logo;
	private String name;
	private String intr;
	private boolean is_check;
	private String nick_name;
	private boolean is_care;
	private String say_count;
	private String say_list_type;
	private String comment_count;
	private String care_count;
	private String share_url;
	/**
	 * Defaults to false until setOpen_say runs, even though setOpen_say itself maps a missing
	 * value to true.
	 */
	private boolean open_say;
	private List<QuanType> nav_tags;

	public String getCare_count() {
		return care_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getIntr() {
		return intr;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public List<QuanType> getNav_tags() {
		return nav_tags;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getSay_count() {
		return say_count;
	}

	public String getSay_list_type() {
		return say_list_type;
	}

	public String getShare_url() {
		return share_url;
	}

	public List<QuanType> getTags() {
		return tags;
	}

	public String getUser_id() {
		return user_id;
	}

	/**
	 * 是否允许发言
	 * 
	 * @return
	 */
	public boolean isOpen_say() {
		return open_say;
	}

	/**
	 * 是否关注 1-关注 2 -未关注
	 * 
	 * @return
	 */
	public boolean is_care() {
		return is_care;
	}

	/**
	 * 是否需要审核 1-需要审核 2-不需要审核
	 * 
	 * @return
	 */
	public boolean is_check() {
		return is_check;
	}

	public void setCare_count(String care_count) {
		this.care_count = care_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setIntr(String intr) {
		this.intr = intr;
	}

	public void setIs_care(String is_care) {
		// Only the exact string "1" yields true; "2", null, an empty string or any other value all
		// yield false.
		this.is_care = "1".equals(is_care);
	}

	public void setIs_check(String is_check) {
		// Same rule as setIs_care: "1" means true, and anything else, null included, means false.
		this.is_check = "1".equals(is_check);
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNav_tags(List<QuanType> nav_tags) {
		this.nav_tags = nav_tags;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setOpen_say(String open_say) {
		// The rule is inverted compared with the other flags: only "2" turns speaking off, so
		// null, "1" or an unexpected value such as "0" all leave open_say true.
		this.open_say = !("2".equals(open_say));
	}

	public void setSay_count(String say_count) {
		this.say_count = say_count;
	}

	public void setSay_list_type(String say_list_type) {
		this.say_list_type = say_list_type;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setTags(List<QuanType> tags) {
		this.tags = tags;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}

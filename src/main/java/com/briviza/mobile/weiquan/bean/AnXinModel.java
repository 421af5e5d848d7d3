/*
 * Holds four display flags as integers plus a comment string. Each isShow getter is true only when
 * its flag is exactly 1, so 0, 2 or an unset field all read as false.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class AnXinModel implements Serializable {
	private int is_good;
	private int is_comment;
	private int is_hot;
	private int is_spread;
	private String comment;

	public String getComment() {
		return comment;
	}

	public boolean isShowComment() {
		return is_comment == 1;
	}

	public boolean isShowGood() {
		return is_good == 1;
	}

	public boolean isShowHot() {
		return is_hot == 1;
	}

	public boolean isShowSpread() {
		return is_spread == 1;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setIs_comment(int is_comment) {
		this.is_comment = is_comment;
	}

	public void setIs_good(int is_good) {
		this.is_good = is_good;
	}

	public void setIs_hot(int is_hot) {
		this.is_hot = is_hot;
	}

	public void setIs_spread(int is_spread) {
		this.is_spread = is_spread;
	}
}
